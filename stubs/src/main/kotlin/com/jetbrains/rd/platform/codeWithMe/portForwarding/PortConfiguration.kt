// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** What kind of forwarding a port gets: a URL exposure or a TCP forwarding (global, unless it is per client). */
abstract class PortConfiguration {
  open class UrlExposure(val exposedUrl: String) : PortConfiguration()
  open class TcpForwarding(val type: PortType = PortType.TCP) : PortConfiguration()
}
