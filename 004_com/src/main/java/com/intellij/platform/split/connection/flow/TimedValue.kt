/*
 * Pairs a Frame with a Long timestamp that is stored next to it.
 */
package com.intellij.platform.split.connection.flow

import com.intellij.platform.split.connection.core.protocol.frames.Frame

internal class TimedValue(val source: Frame, val timestamp: Long)
