package com.intellij.platform.split.connection.controlCenterTab

import kotlin.time.Duration

/** The delay to add on each side of the transport for a round-trip delay of [roundTrip]. */
internal fun toTransportDelay(roundTrip: Duration): Duration = roundTrip / 2
