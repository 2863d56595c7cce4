package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort

object ForwardedPortUtil {
  /** A port that a plug-in forwards for its own use: it carries the plug-in's labels; the ports the user forwards carry none. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.labels.isNotEmpty()
}
