package com.intellij.platform.split.connection.core.protocol.frames

import java.nio.ByteBuffer

/**
 * A frame of the connection protocol. On the wire it is one type byte followed by the frame's fields;
 * [readBuffer] gives those bytes and [FrameCodec.decode] reads them back.
 */
sealed class Frame {
  protected abstract val type: Byte
  protected open fun size(): Int = 0
  protected open fun writeFields(buffer: ByteBuffer) {}

  fun readBuffer(): ByteBuffer {
    val buffer = ByteBuffer.allocate(1 + size())
    buffer.put(type)
    writeFields(buffer)
    return buffer.flip()
  }

  internal companion object {
    const val DATA: Byte = 1
    const val CLOSE: Byte = 2
    const val RESEND_REQUEST: Byte = 3
    const val IGNORABLE: Byte = 4
  }
}
