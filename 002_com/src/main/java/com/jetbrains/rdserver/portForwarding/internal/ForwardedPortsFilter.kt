/*
 * Narrows lists of forwarded ports by direction (direct or reversed) and by target or counterpart
 * port number, testing each port's configuration with the global, per-client direct and per-client
 * reversed predicates. Every entry point reads state from PortForwardingManagerImpl through
 * guardState() or isGuardInactive(), and its behaviour depends on that state. Some entry points
 * return the input unchanged. In the private helpers, state can make the loop ignore the port
 * number and stop at the first match. The backend and frontend variants join one direct and one
 * reversed filter by list concatenation, and apart from the early returns, results are new lists
 * in input order.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  fun filterPortsByDirection(
    ports: List<ForwardedPort>,
    direction: PortDirectionType,
  ): List<ForwardedPort> {
    // When guardState() is true the input list comes back as is, so no direction filtering happens
    // at all.
    if (PortForwardingManagerImpl.guardState()) return ports

    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts(ports)
      PortDirectionType.REVERSED -> filterReverseForwardedPorts(ports)
    }
  }

  fun filterDirectForwardedPorts(ports: List<ForwardedPort>): List<ForwardedPort> {
    // With guardState() true only global ports qualify and the loop stops after the first one, so
    // the result holds at most one port; otherwise every global or per-client direct port is kept.
    val isServer = PortForwardingManagerImpl.guardState()
    val result = mutableListOf<ForwardedPort>()

    for (port in ports) {
      val isMatch = when {
        isServer -> isGlobalForwardedPort(port.configuration)
        else -> isGlobalForwardedPort(port.configuration) || isPerClientDirectForwardedPort(port.configuration)
      }

      if (isMatch) {
        result.add(port)
        if (isServer) break
      }
    }

    return result
  }

  fun filterReverseForwardedPorts(ports: List<ForwardedPort>): List<ForwardedPort> {
    // If isGuardInactive() is false, the first iteration reaches the break, so any non-empty input
    // yields an empty result; only when it is true are per-client reversed ports collected.
    val isClient = PortForwardingManagerImpl.isGuardInactive()
    val result = mutableListOf<ForwardedPort>()

    for (port in ports) {
      val isMatch = isPerClientReversedForwardedPort(port.configuration)

      when {
        isClient && isMatch -> { // port is per-client reverse, expected
          result.add(port)
        }
        !isClient -> break
      }
    }

    return result
  }

  fun filterForwardedPortsByTargetPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    // This is the opposite check from filterPortsByDirection: here the input is returned unchanged
    // unless isGuardInactive() is true, and the helpers then consult guardState() separately.
    if (!PortForwardingManagerImpl.isGuardInactive()) return ports

    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  fun filterForwardedPortsByCounterpartPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    if (!PortForwardingManagerImpl.isGuardInactive()) return ports

    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * Direct ports matched on target number, followed by reversed ports matched on counterpart
   * number; the concatenation does not remove a port that appears in both parts.
   */
  fun filterBackendForwardedPorts(
    ports: List<ForwardedPort>,
    portNumber: Int,
  ): List<ForwardedPort> =
    ports.filterDirectPortsByTargetPortNumber(portNumber) +
    ports.filterReversePortsByCounterpartPortNumber(portNumber)

  /**
   * Mirror of the backend variant: direct ports matched on counterpart number, then reversed ports
   * matched on target number.
   */
  fun filterFrontendForwardedPorts(
    ports: List<ForwardedPort>,
    portNumber: Int,
  ): List<ForwardedPort> =
    ports.filterDirectPortsByCounterpartPortNumber(portNumber) +
    ports.filterReversePortsByTargetPortNumber(portNumber)

  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    val isServer = PortForwardingManagerImpl.guardState()
    val result = mutableListOf<ForwardedPort>()

    for (port in this) {
      // Example: with ports targeting 8080 (global) and 3000 (per-client direct) and
      // targetPortNumber 3000, guardState() false gives only the 3000 port, while true gives only
      // the 8080 port, because the number is not checked then.
      val isMatch = if (isServer) {
        isGlobalForwardedPort(port.configuration)
      } else {
        (isGlobalForwardedPort(port.configuration) || isPerClientDirectForwardedPort(port.configuration)) &&
        port.targetPortNumber == targetPortNumber
      }

      if (isMatch) {
        result.add(port)
        if (isServer) break
      }
    }

    return result
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    val isServer = PortForwardingManagerImpl.guardState()
    val result = mutableListOf<ForwardedPort>()

    for (port in this) {
      // Same shape as the target-number helper, comparing counterpartPortNumber instead; with
      // guardState() true the number is ignored and at most one global port is returned.
      val isMatch = if (isServer) {
        isGlobalForwardedPort(port.configuration)
      } else {
        (isGlobalForwardedPort(port.configuration) || isPerClientDirectForwardedPort(port.configuration)) &&
        port.counterpartPortNumber == counterpartPortNumber
      }

      if (isMatch) {
        result.add(port)
        if (isServer) break
      }
    }

    return result
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    val isServer = PortForwardingManagerImpl.guardState()
    val result = mutableListOf<ForwardedPort>()

    for (port in this) {
      // With guardState() true the number test is skipped and at most the first per-client
      // reversed port is returned.
      val isMatch = isPerClientReversedForwardedPort(port.configuration) &&
                    (isServer || port.targetPortNumber == targetPortNumber)

      if (isMatch) {
        result.add(port)
        if (isServer) break
      }
    }

    return result
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    val isClient = PortForwardingManagerImpl.isGuardInactive()
    val result = mutableListOf<ForwardedPort>()

    for (port in this) {
      // Here the switch is isGuardInactive() instead: when it is false the number is ignored and
      // only the first per-client reversed port is kept.
      val isMatch = isPerClientReversedForwardedPort(port.configuration) &&
                    (!isClient || port.counterpartPortNumber == counterpartPortNumber)

      if (isMatch) {
        result.add(port)
        if (!isClient) break
      }
    }

    return result
  }
}
