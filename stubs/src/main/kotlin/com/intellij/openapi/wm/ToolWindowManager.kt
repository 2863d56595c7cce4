// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

/** The tool windows of a project (a project service the host registers). */
abstract class ToolWindowManager {
  abstract fun getToolWindow(id: String): ToolWindow?

  /** The ids of the registered tool windows. */
  abstract val toolWindowIds: Array<String>

  companion object {
    @JvmStatic fun getInstance(project: Project): ToolWindowManager = project.getService(ToolWindowManager::class.java)
  }
}
