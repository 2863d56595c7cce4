// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** A node of the project view; its file, if it stands for one. */
open class ProjectViewNode<T>(project: Project, value: T, open val virtualFile: VirtualFile? = null) : AbstractTreeNode<T>(project, value)
