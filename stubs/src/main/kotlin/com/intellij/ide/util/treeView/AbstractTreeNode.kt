// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable

/** A node of a tree view holding a value. */
abstract class AbstractTreeNode<T>(val project: Project, val value: T) : Navigatable {
  override fun toString() = "$value"
}
