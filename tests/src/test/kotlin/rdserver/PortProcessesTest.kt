/*
 * Checks port-to-process lookup on a live socket: the listening test JVM must be reported with a
 * java command line, while its connected bash client must not.
 */
package rdserver

import com.jetbrains.rdserver.portForwarding.processes.CommandLineLookup
import com.jetbrains.rdserver.portForwarding.processes.PidsUsingPortLookup
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.ServerSocket

class PortProcessesTest {
  @Test
  fun `the process listening on a port is found with its command line, a client connected to it is not`() = runBlocking {
    ServerSocket(0).use { socket ->
      val client = ProcessBuilder("bash", "-c", "exec 3<>/dev/tcp/127.0.0.1/${socket.localPort}; read -u 3").start()
      socket.accept().use {
        val pid = ProcessHandle.current().pid().toInt()
        val pids = PidsUsingPortLookup(socket.localPort)()
        // The client is connected to the same port, yet only the listener's pid may be reported.
        assertTrue(pid in pids && client.pid().toInt() !in pids)
        assertTrue(CommandLineLookup(pid)().contains("java"))
      }
    }
  }
}
