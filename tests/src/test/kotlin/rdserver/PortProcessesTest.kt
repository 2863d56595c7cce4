package rdserver

import com.jetbrains.rdserver.portForwarding.processes.CommandLineLookup
import com.jetbrains.rdserver.portForwarding.processes.PidsUsingPortLookup
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.ServerSocket

class PortProcessesTest {
  @Test
  fun `the process listening on a port is found with its command line`() = runBlocking {
    ServerSocket(0).use { socket ->
      val pid = ProcessHandle.current().pid().toInt()
      assertTrue(pid in PidsUsingPortLookup(socket.localPort)())
      assertTrue(CommandLineLookup(pid)().contains("java"))
    }
  }
}
