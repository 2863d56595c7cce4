package com.intellij.platform.split.connection.flow

import com.intellij.platform.split.connection.core.protocol.frames.CloseFrame
import com.intellij.platform.split.connection.core.protocol.frames.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * A frame channel that its owner drives: [shutdown] starts reading, [receive] takes the handshake frame,
 * [start] switches to delivery through [subscribeFrames] and [onError]; [send] writes a frame.
 */
interface Controllable {
  fun send(frame: Frame)
  fun onError(lifetime: Lifetime, handle: (Throwable) -> Unit)
  fun subscribeFrames(lifetime: Lifetime, filter: (Frame) -> Boolean, handle: (Frame) -> Unit)
  fun start()
  suspend fun receive(): CloseFrame
  fun shutdown()
}
