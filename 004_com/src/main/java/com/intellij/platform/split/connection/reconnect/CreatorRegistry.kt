package com.intellij.platform.split.connection.reconnect

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** The transport creators of a connection; [awaitTransports] races them, and that race is its [ConnectionInfo]. */
interface CreatorRegistry : ConnectionInfo {
  val all: List<TransportCreator>
  fun add(creator: TransportCreator)
  fun addAll(creators: List<TransportCreator>)
  fun getTypes(type: TransportType): List<TransportCreator>
  suspend fun awaitTransports(lifetime: Lifetime): TransportInfo?

  override val name: String get() = all.joinToString(prefix = "[", postfix = "]") { it.name }

  override suspend fun awaitTransport(lifetime: Lifetime): TransportInfo? = awaitTransports(lifetime)
}
