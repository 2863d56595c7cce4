// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util.text

object Formats {
  /** A duration as "4 s 20 ms". */
  @JvmStatic
  fun formatDuration(duration: java.time.Duration): String {
    val ms = duration.toMillis()
    return if (ms >= 1000) "${ms / 1000} s" + (if (ms % 1000 != 0L) " ${ms % 1000} ms" else "") else "$ms ms"
  }
}
