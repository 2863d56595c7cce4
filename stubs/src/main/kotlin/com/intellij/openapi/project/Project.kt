// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager

/** An open project: a name, a base directory and its services. */
open class Project(private val name: String = "project", val basePath: String? = null) : ComponentManager(),
  com.intellij.openapi.util.UserDataHolder by com.intellij.openapi.util.UserDataHolderBase() {
  fun getName(): String = name
  /** The project's own bus: what is published on it reaches the project's subscribers. */
  val messageBus: com.intellij.util.messages.MessageBus = com.intellij.util.messages.MessageBus()
  val isOpen: Boolean get() = !isDisposed
  override fun toString() = "Project($name)"
}
