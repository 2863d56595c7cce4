/*
 * Picks the row class for a forwarded port from its configuration, then resets the new row so it
 * shows the port's values.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime

object ForwardPortUiDataFactory {
  /** The row of the kind of the port's configuration, filled from the port. */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData =
    when {
      // The branch order sets precedence: a configuration that passes both checks gets a reverse
      // row.
      isPerClientReversedForwardedPort(port.configuration) -> ForwardedReversePortUiData(lifetime, port)
      // Anything neither reversed nor exposed falls through to the direct row.
      isExposedPort(port.configuration) -> ForwardedExposedPortUiData(lifetime, port)
      else -> ForwardedDirectPortUiData(lifetime, port)
    }.apply { reset() }
}
