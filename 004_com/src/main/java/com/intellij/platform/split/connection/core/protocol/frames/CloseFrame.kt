package com.intellij.platform.split.connection.core.protocol.frames

/** The frame that opens a channel's handshake and keeps an idle transport alive. */
class CloseFrame : Frame() {
  override val type: Byte get() = CLOSE
  override fun toString() = "CloseFrame"
}
