package com.intellij.platform.split.connection.clients

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.core.HandshakeState
import com.intellij.platform.split.connection.core.socket.stats.ByteCounter
import com.intellij.platform.split.connection.flow.DelayStore
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap

/** The wires (client connections) by client id, each with its peer, transport state and wire. */
class WireEntryRegistry {
  private val entries = ConcurrentHashMap<ClientId, Entry>()

  fun add(clientId: ClientId, entry: Entry) {
    entries[clientId] = entry
  }

  fun findEntry(clientId: ClientId): Entry? = entries[clientId]
  fun allEntries(): Collection<Entry> = entries.values
  fun findWire(clientId: ClientId): Wire? = entries[clientId]?.peer()?.transport()?.wire

  class Entry(private val peer: Peer) {
    fun peer(): Peer = peer
  }

  class Peer(private val transport: Transport) {
    fun transport(): Transport = transport
  }

  /** The transport under a wire: whether it is connected and where its handshake is. */
  class Transport(val wire: Wire?) {
    val connected: IProperty<Boolean> = Property(false)
    val connectionState: IProperty<HandshakeState> = Property(HandshakeState.NOT_CONNECTED)
  }

  /** A wire: its traffic and the test throttle that delays what it sends. */
  class Wire(val name: String) {
    val throttleTransportTest = DelayStore()
    val traffic = ByteCounter()
  }
}
