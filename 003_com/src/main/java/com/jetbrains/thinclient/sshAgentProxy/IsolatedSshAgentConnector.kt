package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.USocketFactory
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import java.io.File
import java.io.IOException
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path

/** The environment ssh-add runs in when a key needs its passphrase: no one can be asked here, so it is never asked. */
class AskPassSupport(val environment: Map<String, String>)

/**
 * An ssh agent of the frontend's own, started on a private socket, that holds only the keys loaded into it
 * (the key file the user chose), so that the backend never sees the user's other keys.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPass: AskPassSupport,
  private val agentDirectory: () -> File,
) : Connector {
  private var agent: Process? = null
  private var socket: Path? = null

  private fun binary(name: String) = File(agentDirectory(), name)

  private fun agentSocket(): Path = synchronized(this) {
    socket?.takeIf { agent?.isAlive == true }?.let { return it }
    val path = Files.createTempDirectory("isolated-ssh-agent").resolve("agent.sock")
    val process = ProcessBuilder(binary("ssh-agent").path, "-D", "-a", path.toString()).redirectErrorStream(true).start()
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    for (attempt in 1..50) {
      if (Files.exists(path) || !process.isAlive) break
      Thread.sleep(100)
    }
    if (!Files.exists(path)) throw IOException("ssh-agent did not start: " + process.inputStream.bufferedReader().readText())
    agent = process
    socket = path
    path
  }

  private fun sshAdd(vararg args: String) {
    val builder = ProcessBuilder(listOf(binary("ssh-add").path) + args).redirectErrorStream(true)
    builder.environment()["SSH_AUTH_SOCK"] = agentSocket().toString()
    builder.environment().putAll(askPass.environment)
    val process = builder.start()
    val output = process.inputStream.bufferedReader().readText()
    if (process.waitFor() != 0) throw IOException("ssh-add ${args.joinToString(" ")}: $output")
  }

  fun clearKeys() = sshAdd("-D")

  fun addSshKey(key: File) = sshAdd(key.path)

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = binary("ssh-agent").canExecute()

  override fun query(buffer: Buffer) = SSHAgentConnector(UnixSockets, agentSocket().toString()).query(buffer)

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
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport(mapOf("SSH_ASKPASS_REQUIRE" to "never"))

    fun createConnector(askPass: AskPassSupport, agentDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPass, agentDirectory)

    /** Whether the frontend may give the backend access to an agent at all (system property ssh.agent.forwarding.access, on by default). */
    fun isAgentAccessEnabled(): Boolean = System.getProperty("ssh.agent.forwarding.access", "true").toBoolean()

    /** Whether the frontend runs isolated (system property ssh.agent.forwarding.isolated): it then shares no agent and asks nothing. */
    fun isIsolatedMode(): Boolean = System.getProperty("ssh.agent.forwarding.isolated", "false").toBoolean()
  }
}

/** Where the ssh-agent and ssh-add binaries are: the first directory of the PATH that holds ssh-agent. */
object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: Path
    get() {
      val exe = if (System.getProperty("os.name").startsWith("Windows")) "ssh-agent.exe" else "ssh-agent"
      return System.getenv("PATH").orEmpty().split(File.pathSeparator).filter { it.isNotEmpty() }.map { Path.of(it) }
        .firstOrNull { Files.isExecutable(it.resolve(exe)) } ?: Path.of("/usr/bin")
    }
}
