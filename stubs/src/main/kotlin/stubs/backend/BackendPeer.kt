// Stand-in for the backend (the remote-development server), not the real thing: a local peer on the loopback
// interface that answers the frontend's calls with the plain work the backend would do.
package stubs.backend

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Serves calls made through [com.jetbrains.rd.framework.SocketProtocol]: one line a call, the method name and
 * its arguments, each Base64, separated by tabs; one line back, the reply in Base64 (or "!" and an error).
 * Every call received is kept in [received] as "method(arg, ...)".
 */
class BackendPeer private constructor(private val server: ServerSocket) : AutoCloseable {
  private val handlers = ConcurrentHashMap<String, (List<String>) -> String>()
  val received = CopyOnWriteArrayList<String>()
  val port: Int get() = server.localPort

  fun handle(method: String, handler: (List<String>) -> String): BackendPeer = apply { handlers[method] = handler }

  private fun serve() {
    thread(isDaemon = true, name = "backend-peer") {
      while (!server.isClosed) {
        val socket = try { server.accept() } catch (e: Exception) { break }
        thread(isDaemon = true) {
          socket.use {
            val input = BufferedReader(InputStreamReader(it.getInputStream(), Charsets.UTF_8))
            val output = PrintWriter(it.getOutputStream(), true, Charsets.UTF_8)
            while (true) {
              val line = input.readLine() ?: break
              val parts = line.split('\t').map { part -> String(Base64.getDecoder().decode(part), Charsets.UTF_8) }
              val method = parts.first()
              val args = parts.drop(1)
              received += "$method(${args.joinToString(", ")})"
              val handler = handlers[method]
              output.println(
                if (handler == null) "!no handler for $method"
                else try { Base64.getEncoder().encodeToString(handler(args).toByteArray(Charsets.UTF_8)) } catch (e: Exception) { "!$e" }
              )
            }
          }
        }
      }
    }
  }

  override fun close() = server.close()

  companion object {
    /** Starts a peer on a free port of the loopback interface. */
    fun start(): BackendPeer = BackendPeer(ServerSocket(0, 50, InetAddress.getLoopbackAddress())).also { it.serve() }
  }
}
