// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.daemon.impl

import com.intellij.openapi.project.Project

/** Restarts the hints pass; here each restart is kept with its reason. */
object InlayHintsPassFactoryInternal {
  val restarts: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

  @JvmStatic fun restartDaemonUpdatingHints(project: Project, reason: String) { restarts += reason }
}
