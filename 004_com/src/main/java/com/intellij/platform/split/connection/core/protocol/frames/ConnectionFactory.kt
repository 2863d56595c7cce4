package com.intellij.platform.split.connection.core.protocol.frames

/** Makes the frame that asks the peer, after a reconnect, to re-send what follows [receivedNumber]. */
object ConnectionFactory {
  fun create(receivedNumber: Int): Frame = ResendRequestFrame(receivedNumber)
}
