/*
 * Extends Controllable with an on/off state and a delay that may be null.
 */
package com.intellij.platform.split.connection.flow

import kotlin.time.Duration

interface DelayControl : Controllable {
  fun setState(state: Boolean)

  /**
   * Sets the delay.
   */
  fun setDelay(delay: Duration?)
}
