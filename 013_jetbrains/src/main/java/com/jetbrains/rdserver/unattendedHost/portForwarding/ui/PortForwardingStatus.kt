package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rdserver.SplitBackendBundle
import javax.swing.Icon

/** Where the forwarding of a port stands. */
sealed class PortForwardingStatus {
  /** The other side listens on its port. */
  object Success : PortForwardingStatus()

  /** The other side has not bound its port yet. */
  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon = AllIcons.General.ContextHelp

    fun getMessage(port: ForwardedPort?): String =
      SplitBackendBundle.message("port.forwarding.pending", port?.targetPortNumber?.toString() ?: "")
  }

  /** The other side could not bind its port. */
  data class Error(val reason: String) : PortForwardingStatus()
}
