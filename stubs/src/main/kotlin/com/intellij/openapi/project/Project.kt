// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager

/** An open project: a name, a base directory and its services. */
open class Project(private val name: String = "project", val basePath: String? = null) : ComponentManager(),
  com.intellij.openapi.util.UserDataHolder by com.intellij.openapi.util.UserDataHolderBase() {
  fun getName(): String = name
  val isOpen: Boolean get() = !isDisposed
  override fun toString() = "Project($name)"
}
