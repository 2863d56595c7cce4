package com.jetbrains.thinclient.connection.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** How the client retries a lost connection; the delay can be set with -Dthinclient.reconnect.delay.ms. */
class ReconnectSettings {
  class Retry(private val delay: Duration) {
    fun delay(): Duration = delay
  }

  fun retry(): Retry = Retry((System.getProperty("thinclient.reconnect.delay.ms")?.toLongOrNull() ?: 1000L).milliseconds)

  companion object {
    val instance = ReconnectSettings()
  }
}
