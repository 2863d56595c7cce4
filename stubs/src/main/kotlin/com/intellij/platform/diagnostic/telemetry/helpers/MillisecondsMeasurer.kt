// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.diagnostic.telemetry.helpers

/** Measures the time since it was created, in milliseconds. */
class MillisecondsMeasurer {
  private val start = System.nanoTime()
  fun asMilliseconds(): Long = (System.nanoTime() - start) / 1_000_000
}
