package com.intellij.platform.split.connection.core.protocol.frames

import java.nio.ByteBuffer

/** A numbered frame of payload; [confirmedNumber] is the last frame number its sender has received. */
class DataFrame(val number: Int, val confirmedNumber: Int, val bytes: ByteArray) : Frame() {
  override val type: Byte get() = DATA

  /** Bytes that stay pending until the peer confirms this frame. */
  val pendingBytes: Int get() = bytes.size

  override fun size() = 8 + bytes.size

  override fun writeFields(buffer: ByteBuffer) {
    buffer.putInt(number).putInt(confirmedNumber).put(bytes)
  }

  override fun toString() = "DataFrame(number=$number, confirmed=$confirmedNumber, ${bytes.size} bytes)"
}
