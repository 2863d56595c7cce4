/*
 * Maps a direct forwarding onto the generic row. The target column is the remote port text box,
 * and the counterpart column is the local port URL grid; both values live in the base class's
 * properties. The exposed and reverse rows reuse this mapping and change only the prefixes, the
 * preferred socket port or the reset.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rdserver.SplitBackendBundle

/** A row for a port of this host forwarded to the client: the host port is typed, the client port follows. */
open class ForwardedDirectPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedPortUiData(lifetime, forwardedPort) {
  override fun getName(): String = nameProperty.value
  override fun getTargetPortPrefix(): String = SplitBackendBundle.message("port.forwarding.host.port")
  override fun getTargetPortValueProperty(): IProperty<String> = remotePortValueProperty
  override fun getCounterpartPortPrefix(): String = SplitBackendBundle.message("port.forwarding.client.port")
  override fun getCounterpartPortValueProperty(): IProperty<String> = localPortValueProperty
  override fun isReadOnly(): Boolean = isReadOnlyProperty.value
  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox
  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl
  /**
   * Null when the typed host port fails getValidPortNumberOrNull; this is the port the row asks to
   * forward.
   */
  override fun getPortToForwardOrNull(): Int? = getValidPortNumberOrNull(remotePortValueProperty.value)
  /**
   * A blank client port means no preference, so "" gives null, while "8080" gives 8080 if it
   * passes the same check.
   */
  override fun getPreferedServerSocketPortNumberOrNull(): Int? =
    localPortValueProperty.value.takeIf { it.isNotBlank() }?.let { getValidPortNumberOrNull(it) }

  override fun onReset(forwardedPort: ForwardedPort) {
    // A counterpart of 0 or less is not copied, so the client field keeps whatever it held before.
    if (forwardedPort.counterpartPortNumber > 0) localPortValueProperty.set(forwardedPort.counterpartPortNumber.toString())
  }
}
