package com.intellij.platform.split.connection.controlCenterTab.property

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A duration as the tab holds it: the text typed and the unit chosen. */
data class ConnectionConfigDurationEntry(val value: String, val unit: DurationUnit) {
  /** The duration, or null when the text is not a whole number of at least 0. */
  fun toKotlinDurationOrNull(): Duration? = value.trim().toLongOrNull()?.takeIf { it >= 0 }?.toDuration(unit)
}
