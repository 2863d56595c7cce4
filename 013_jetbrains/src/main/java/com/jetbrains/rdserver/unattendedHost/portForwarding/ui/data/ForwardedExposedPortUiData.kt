package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle

/** A row for a port of this host exposed at a public address: the address stands where the client port would. */
class ForwardedExposedPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedDirectPortUiData(lifetime, forwardedPort) {
  override fun getCounterpartPortPrefix(): String = SplitBackendBundle.message("port.forwarding.exposed.url")
  override fun getPreferedServerSocketPortNumberOrNull(): Int? = null

  override fun onReset(forwardedPort: ForwardedPort) {
    (forwardedPort.configuration as? PortConfiguration.UrlExposure)?.let { localPortValueProperty.set(it.exposedUrl) }
  }
}
