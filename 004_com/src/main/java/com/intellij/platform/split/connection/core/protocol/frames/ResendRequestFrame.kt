package com.intellij.platform.split.connection.core.protocol.frames

import java.nio.ByteBuffer

/** Sent on reconnect: the last data frame its sender has received, so the peer re-sends the ones after it. */
class ResendRequestFrame(val confirmedFrameNumber: Int) : ServiceFrame() {
  override val type: Byte get() = RESEND_REQUEST
  override fun size() = 4
  override fun writeFields(buffer: ByteBuffer) {
    buffer.putInt(confirmedFrameNumber)
  }
  override fun toString() = "ResendRequestFrame(confirmed=$confirmedFrameNumber)"
}
