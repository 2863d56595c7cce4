package com.intellij.platform.split.connection.flow

import com.intellij.platform.split.connection.impl.flow.state.Frame

internal class TimedValue(val source: Frame, val timestamp: Long)
