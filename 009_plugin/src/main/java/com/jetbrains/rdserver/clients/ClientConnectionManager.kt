/*
 * Keeps two maps for connected clients: a split connection reached by client id through the
 * registry, and the info reached by the client's transport connection. register fills both maps,
 * and when the client's lifetime ends it removes only the entries it added, so clientEntry and
 * clientInfo throw an error for a client that has gone.
 */
package com.jetbrains.rdserver.clients

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.core.SplitConnection
import com.intellij.platform.split.connection.core.client.transport.ClientConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** The backend's connected clients: each client's connection, and what each client told about itself. */
class ClientConnectionManager {
  private val registry = ClientRegistry()
  private val infos = ConcurrentHashMap<ClientConnection, ClientInfo>()

  fun clientRegistry(): ClientRegistry = registry

  fun clientInfo(connection: ClientConnection): ClientInfo = infos[connection] ?: error("no client on $connection")

  /** A client connected: its split connection lives for [lifetime], [clientConnection] is its end, [info] what it told. */
  fun register(lifetime: Lifetime, clientId: ClientId, clientConnection: ClientConnection, info: ClientInfo) {
    val connection = SplitConnection(lifetime, clientId.value, true)
    connection.attachClient(clientConnection)
    infos[clientConnection] = info
    val entry = ClientEntry(ConnectionRef(connection))
    registry.entries[clientId] = entry
    // The two-argument remove drops an entry only while it still maps to this registration's
    // value, so a client that registered again under the same id or connection keeps its newer
    // entry.
    lifetime.onTermination {
      infos.remove(clientConnection, info)
      registry.entries.remove(clientId, entry)
    }
  }

  class ClientRegistry {
    internal val entries = ConcurrentHashMap<ClientId, ClientEntry>()

    fun clientEntry(clientId: ClientId): ClientEntry = entries[clientId] ?: error("no client ${clientId.value}")
  }

  class ClientEntry internal constructor(private val ref: ConnectionRef) {
    fun connectionRef(): ConnectionRef = ref
  }

  class ConnectionRef internal constructor(private val connection: SplitConnection) {
    internal fun connection(): SplitConnection = connection
  }

  class ClientInfo(private val anonymizedInstallId: String) {
    fun anonymizedInstallId(): String = anonymizedInstallId
  }
}
