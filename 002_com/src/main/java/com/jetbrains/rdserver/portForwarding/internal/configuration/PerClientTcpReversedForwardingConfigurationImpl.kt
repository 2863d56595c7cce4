package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientTcpReversedForwardingConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration

// A client port forwarded to the backend, on the backend port number preferred
internal class PerClientTcpReversedForwardingConfigurationImpl(val attributes: Attributes) : PortConfiguration.TcpForwarding(), PerClientTcpReversedForwardingConfiguration {
  data class Attributes(val preferredPortNumber: Int)
}
