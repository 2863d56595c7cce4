// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm.impl.welcomeScreen

import com.intellij.openapi.project.ProjectManager

/** The welcome screen: shown when no project is open (here it counts the times it was shown). */
object WelcomeFrame {
  var shownCount: Int = 0
    private set

  @JvmStatic fun showIfNoProjectOpened() {
    if (ProjectManager.getInstance().openProjects.isEmpty()) shownCount++
  }
}
