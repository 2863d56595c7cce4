// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.project

/** The open projects; the host adds a project when it opens it. */
class ProjectManager {
  /** The project that holds the default settings of new projects. */
  val defaultProject: Project = Project("default")
  val openProjects: MutableList<Project> = java.util.concurrent.CopyOnWriteArrayList()

  companion object {
    private val instance = ProjectManager()
    @JvmStatic fun getInstance(): ProjectManager = instance
  }
}
