package com.intellij.platform.split.connection.core.socket.stats

import java.util.concurrent.atomic.AtomicLong

/**
 * Counts traffic: bytes added and released in total, the bytes still held, and (at each [pollCounters])
 * the bytes added since the poll before.
 */
class ByteCounter {
  private val added = AtomicLong()
  private val released = AtomicLong()
  private val addedAtPoll = AtomicLong()

  @Volatile
  var lastPeriodBytes: Long = 0
    private set

  val totalBytes: Long get() = added.get()
  val heldBytes: Long get() = added.get() - released.get()

  fun addBytes(numBytes: Long) {
    added.addAndGet(numBytes)
  }

  fun releaseBytes(numBytes: Long) {
    released.addAndGet(numBytes)
  }

  fun pollCounters() {
    val now = added.get()
    lastPeriodBytes = now - addedAtPoll.getAndSet(now)
  }

  override fun toString() = "ByteCounter(total=$totalBytes, held=$heldBytes, lastPeriod=$lastPeriodBytes)"
}
