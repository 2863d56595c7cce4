// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.ide.progress

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Runs [action] under a background progress titled [title]; headless, the title goes to standard error. */
suspend fun <T> withBackgroundProgress(project: Project, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
  System.err.println("[progress] ${project.getName()}: $title")
  return coroutineScope { action() }
}
