/*
 * Turns bytes written by Frame.readBuffer back into the matching frame type; an unknown type byte
 * throws.
 */
package com.intellij.platform.split.connection.core.protocol.frames

import java.nio.ByteBuffer

/** Reads a frame from the bytes that [Frame.readBuffer] wrote. */
object FrameCodec {
  fun decode(buffer: ByteBuffer): Frame = when (val type = buffer.get()) {
    Frame.DATA -> {
      val number = buffer.int
      val confirmed = buffer.int
      // The payload takes every remaining byte, so the buffer must end where this frame ends: a
      // 12-byte frame gives 3 payload bytes.
      DataFrame(number, confirmed, ByteArray(buffer.remaining()).also { buffer.get(it) })
    }
    Frame.CLOSE -> CloseFrame()
    Frame.RESEND_REQUEST -> ResendRequestFrame(buffer.int)
    Frame.IGNORABLE -> IgnorableFrame()
    else -> throw IllegalArgumentException("Unknown frame type $type")
  }
}
