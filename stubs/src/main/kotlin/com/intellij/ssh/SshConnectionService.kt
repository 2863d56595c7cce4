// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.USocketFactory
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.util.function.Supplier

/** The host's SSH services: a connector to the user's ssh agent (the socket in SSH_AUTH_SOCK) and its path, or null. */
class SshConnectionService {
  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier {
    val socket = System.getenv("SSH_AUTH_SOCK")?.takeIf { it.isNotBlank() } ?: return@Supplier null
    SSHAgentConnector(UnixSockets, socket) to socket
  }

  /** Unix-domain sockets through the JDK. */
  private object UnixSockets : USocketFactory {
    override fun open(path: String): USocketFactory.Socket {
      val channel = SocketChannel.open(UnixDomainSocketAddress.of(path))
      return object : USocketFactory.Socket() {
        override fun readFull(buf: ByteArray, offset: Int, length: Int): Int {
          val target = ByteBuffer.wrap(buf, offset, length)
          while (target.hasRemaining()) if (channel.read(target) < 0) return -1
          return length
        }
        override fun write(buf: ByteArray, offset: Int, length: Int) {
          val source = ByteBuffer.wrap(buf, offset, length)
          while (source.hasRemaining()) channel.write(source)
        }
        override fun close() = channel.close()
      }
    }
  }

  companion object {
    private val instance = SshConnectionService()
    @JvmStatic fun getInstance(): SshConnectionService = instance
  }
}
