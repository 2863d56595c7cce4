// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.util.progress

import java.util.concurrent.atomic.AtomicInteger

/** Reports progress over a known number of steps: each item step done counts one. */
class SequentialProgressReporter(val size: Int) {
  private val done = AtomicInteger()
  val fraction: Double get() = if (size == 0) 1.0 else done.get().toDouble() / size

  suspend fun <T> itemStep(text: String? = null, action: suspend () -> T): T = try { action() } finally { done.incrementAndGet() }
}
