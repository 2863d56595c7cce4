@file:JvmName("ExponentialRetry")
package com.intellij.cwm.plugin.join

import kotlinx.coroutines.delay

/** Runs [block] up to [attempts] times; after a failure it waits, starting at a second and growing by [factor] each time. */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, block: suspend () -> T): T {
  var delayMs = 1000.0
  repeat(attempts - 1) {
    try {
      return block()
    }
    catch (e: kotlin.coroutines.cancellation.CancellationException) {
      throw e
    }
    catch (e: Exception) {
      delay(delayMs.toLong())
      delayMs *= factor
    }
  }
  return block()
}
