// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation

/** One update pass over actions: it computes (and caches) their presentations and children. */
interface SuspendingUpdateSession {
  suspend fun presentation(action: AnAction): Presentation
}
