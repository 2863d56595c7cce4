/*
 * Makes the port records the forwarding manager hands out. `create` is the only way to build one,
 * because the constructor is private. It takes the counterpart port from the configuration type,
 * and `valid` can be flipped later without rebuilding the record.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl

// A port the manager forwards; the counterpart is the client's preferred port for a per-client forwarding, else the same number
internal class ForwardedPortImpl private constructor(
  override val targetPortNumber: Int,
  override val counterpartPortNumber: Int,
  override val configuration: PortConfiguration,
  override val presentation: PortPresentation,
  override val labels: Set<String>,
) : ForwardedPort {
  /**
   * Starts true. Being volatile, a change made on one thread is seen by readers on any other
   * thread.
   */
  @Volatile
  var valid: Boolean = true

  /**
   * The configuration's simple class name tells per-client forwardings apart from others in logs,
   * for example "ForwardedPort(3000 -> 8080, PerClientTcpForwardingConfigurationImpl)".
   */
  override fun toString() = "ForwardedPort($targetPortNumber -> $counterpartPortNumber, ${configuration.javaClass.simpleName})"

  companion object {
    fun create(portNumber: Int, portConfig: PortConfiguration, portPresentation: PortPresentation, labels: Set<String>): ForwardedPortImpl {
      // For example, port 3000 with a per-client configuration whose preferred port is 8080 gets
      // counterpart 8080; port 3000 with any other configuration gets counterpart 3000.
      val counterpart = when (portConfig) {
        is PerClientTcpForwardingConfigurationImpl -> portConfig.attributes.preferredPortNumber
        is PerClientTcpReversedForwardingConfigurationImpl -> portConfig.attributes.preferredPortNumber
        else -> portNumber
      }
      return ForwardedPortImpl(portNumber, counterpart, portConfig, portPresentation, labels)
    }
  }
}
