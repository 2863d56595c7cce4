// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.progress

/** Cancellation of the running work. */
object Cancellation {
  private val nonCancelable = ThreadLocal.withInitial { 0 }

  /** Whether the code runs in a section that cannot be cancelled. */
  @JvmStatic fun isInNonCancelableSection(): Boolean = nonCancelable.get() > 0

  /** Opens a section that cannot be cancelled; closing the token ends it. */
  @JvmStatic fun withNonCancelableSection(): AutoCloseable {
    nonCancelable.set(nonCancelable.get() + 1)
    return AutoCloseable { nonCancelable.set(nonCancelable.get() - 1) }
  }
}
