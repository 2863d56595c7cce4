// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.extensions

import com.intellij.openapi.project.Project

/** An extension point whose extensions are registered per project. */
class ProjectExtensionPointName<T : Any>(val name: String) {
  private val extensions = java.util.concurrent.ConcurrentHashMap<Project, java.util.concurrent.CopyOnWriteArrayList<T>>()

  fun getExtensions(project: Project): List<T> = extensions[project].orEmpty()

  fun registerExtension(project: Project, extension: T) { extensions.getOrPut(project) { java.util.concurrent.CopyOnWriteArrayList() }.add(extension) }
}
