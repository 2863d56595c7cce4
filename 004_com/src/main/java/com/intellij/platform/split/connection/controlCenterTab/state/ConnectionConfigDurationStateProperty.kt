package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.openapi.components.BaseState
import kotlin.time.DurationUnit

/** A stored duration setting: number and unit. */
class ConnectionConfigDurationStateProperty : BaseState() {
  var value: Long by property(0L)
  var unit: DurationUnit by property(DurationUnit.MILLISECONDS)
}
