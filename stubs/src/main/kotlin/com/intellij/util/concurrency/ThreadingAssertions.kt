// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.concurrency

/** Checks the calling thread: the host's event dispatch thread (here the one the application deems so). */
object ThreadingAssertions {
  @JvmStatic fun assertEventDispatchThread() {
    check(com.intellij.openapi.application.ApplicationManager.getApplication().isDispatchThread) { "Access is allowed from the event dispatch thread only" }
  }
}
