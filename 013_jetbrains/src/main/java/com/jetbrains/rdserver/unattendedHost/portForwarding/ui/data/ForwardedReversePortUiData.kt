package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle

/** A row for a port of the client forwarded to this host: the client port is typed, the host port follows. */
class ForwardedReversePortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedDirectPortUiData(lifetime, forwardedPort) {
  override fun getTargetPortPrefix(): String = SplitBackendBundle.message("port.forwarding.client.port")
  override fun getCounterpartPortPrefix(): String = SplitBackendBundle.message("port.forwarding.host.port")
}
