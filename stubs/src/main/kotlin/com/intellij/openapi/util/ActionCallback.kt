// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util

/** The outcome of an action to come: done or rejected, once. */
class ActionCallback {
  @Volatile var state: Boolean? = null
    private set

  fun setDone() { if (state == null) state = true }
  fun setRejected() { if (state == null) state = false }
  val isDone: Boolean get() = state == true
  val isRejected: Boolean get() = state == false

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback().apply { setDone() }
    @JvmField val REJECTED: ActionCallback = ActionCallback().apply { setRejected() }
  }
}
