// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** The outcome of a forwarding request. */
sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult() {
    override fun toString() = "Success(${port.targetPortNumber})"
  }

  abstract class Error(val message: String) : PortForwardingResult() {
    override fun toString() = "${javaClass.simpleName}: $message"
  }

  class PortAlreadyForwarded(val portNumber: Int) : Error("port $portNumber is already forwarded")
  class CyclicForwardingError(val portNumber: Int) : Error("forwarding port $portNumber would make a cycle")
  class PortOutOfValidRange(val portNumber: Int, val range: IntRange) : Error("port $portNumber is out of $range")
  class DeclinedByUsers(val portNumber: Int) : Error("forwarding of port $portNumber was declined")
}
