/*
 * Holds one delay value that threads can read and replace without locking.
 */
package com.intellij.platform.split.connection.flow

import java.util.concurrent.atomic.AtomicReference

import kotlin.time.Duration

class DelayStore : DelayProvider {
  /**
   * Starts at zero, so getDelay returns Duration.ZERO until setDelay is first called.
   */
  private val delay = AtomicReference(Duration.ZERO)

  override fun getDelay(): Duration {
    return delay.get()
  }

  override fun setDelay(delay: Duration) {
    this.delay.set(delay)
  }
}
