package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.SplitConnectionGuard.LockedProperty
import java.util.concurrent.BlockingDeque

/**
 * A transport over one QUIC stream: bytes put in [toSendQueue] go out, bytes that arrive land in [receivedQueue];
 * a value in [wakeupQueue] wakes the pump; [connected] is the connection state.
 */
internal abstract class QuicStreamTransport {
  abstract val name: String
  abstract val connected: LockedProperty
  abstract val receivedQueue: BlockingDeque<ByteArray>
  abstract val toSendQueue: BlockingDeque<ByteArray>
  abstract val wakeupQueue: BlockingDeque<Boolean>
}
