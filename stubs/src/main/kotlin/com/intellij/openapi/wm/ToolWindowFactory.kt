// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm

/** Creates the content of a tool window. */
interface ToolWindowFactory {
  fun shouldBeAvailable(project: com.intellij.openapi.project.Project): Boolean = true
  fun init(toolWindow: ToolWindow) {}
  /** Keeps the tool window up to date for as long as it lives. */
  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}
  fun createToolWindowContent(project: com.intellij.openapi.project.Project, toolWindow: ToolWindow)
}
