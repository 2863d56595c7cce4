// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.util

/** Thread helpers of the platform. */
object ThreadUtil {
  /** Interrupts [thread] and waits a short while for it to end. */
  @JvmStatic
  fun gracefullyJoinThread(thread: Thread) {
    if (thread == Thread.currentThread()) return
    thread.interrupt()
    thread.join(1000)
  }
}
