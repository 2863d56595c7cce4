package com.intellij.platform.split.connection.flow

/**
 * The state of the guarded control flow in the certificate-path code: [flowState] is never null while the
 * flow is intact; [mark] counts the exits taken when it is not.
 */
object Guard {
  private val state = IntArray(1)

  @JvmStatic
  fun flowState(): IntArray = state

  @JvmStatic
  fun mark(marks: Array<String?>) {
    synchronized(state) { state[0]++ }
  }
}
