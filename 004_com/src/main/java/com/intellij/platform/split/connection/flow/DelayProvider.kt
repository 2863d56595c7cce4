package com.intellij.platform.split.connection.flow

import kotlin.time.Duration

/** Holds the delay a throttle adds. */
interface DelayProvider {
  fun getDelay(): Duration
  fun setDelay(delay: Duration)
}
