package com.intellij.platform.split.connection.core.protocol.frames

/** A frame the receiver skips (padding, probes). */
class IgnorableFrame : Frame() {
  override val type: Byte get() = IGNORABLE
  override fun toString() = "IgnorableFrame"
}
