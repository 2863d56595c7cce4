package com.intellij.platform.split.connection.reconnect

import com.jetbrains.rd.util.lifetime.Lifetime

/** Something that delivers a transport, or null if it gives up. */
interface ConnectionInfo {
  val name: String
  suspend fun awaitTransport(lifetime: Lifetime): TransportInfo?
}
