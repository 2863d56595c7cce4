package com.intellij.platform.split.connection.core.protocol.frames

/** A control frame of the connection itself, sent outside the numbered data stream. */
sealed class ServiceFrame : Frame()
