package com.intellij.platform.split.connection.core.transport

import com.intellij.platform.split.connection.core.protocol.frames.Frame

/** Frames in and out over one transport. */
interface TransportSession {
  fun isOpen(): Boolean
  fun sendFrame(frame: Frame)
  suspend fun receiveFrame(): Frame
}
