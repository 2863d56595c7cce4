// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState

/** The forwarded ports of one client; tells its listeners of each change. */
class PerClientPortForwardingManager private constructor(private val session: ClientAppSession) {
  val ports: MutableList<ForwardedPort> = java.util.concurrent.CopyOnWriteArrayList()
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<PerClientPortListener>()

  fun addListener(listener: PerClientPortListener) { listeners.add(listener) }

  fun addPort(port: ForwardedPort) {
    ports.add(port)
    listeners.forEach { it.portAdded(session, port) }
  }

  fun removePort(port: ForwardedPort): Boolean =
    ports.remove(port).also { removed -> if (removed) listeners.forEach { it.portRemoved(session, port) } }

  /** The other side bound (or failed to bind) the port's socket. */
  fun setState(port: ForwardedPort, state: ServerSocketPortState) = listeners.forEach { it.stateChanged(session, port, state) }

  companion object {
    private val managers = java.util.concurrent.ConcurrentHashMap<ClientAppSession, PerClientPortForwardingManager>()
    @JvmStatic fun getInstance(session: ClientAppSession): PerClientPortForwardingManager =
      managers.computeIfAbsent(session) { PerClientPortForwardingManager(it) }
  }
}
