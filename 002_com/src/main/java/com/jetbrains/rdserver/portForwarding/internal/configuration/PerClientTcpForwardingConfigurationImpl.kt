package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientTcpForwardingConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration

// A backend port forwarded to one client, on the port number the client prefers
internal class PerClientTcpForwardingConfigurationImpl(val attributes: Attributes) : PortConfiguration.TcpForwarding(), PerClientTcpForwardingConfiguration {
  data class Attributes(val preferredPortNumber: Int)
}
