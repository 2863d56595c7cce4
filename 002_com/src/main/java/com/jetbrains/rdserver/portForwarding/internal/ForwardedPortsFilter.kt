package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  fun List<ForwardedPort>.filterPortsByDirection(
    direction: PortDirectionType,
  ): List<ForwardedPort> {
    if (PortForwardingManagerImpl.guardState()) return this

    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    val isServer = PortForwardingManagerImpl.guardState()
    val result = mutableListOf<ForwardedPort>()

    for (port in this) {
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

  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    val isClient = PortForwardingManagerImpl.isGuardInactive()
    val result = mutableListOf<ForwardedPort>()

    for (port in this) {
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

  fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(
    portDirectionType: PortDirectionType,
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    if (!PortForwardingManagerImpl.isGuardInactive()) return this

    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    if (!PortForwardingManagerImpl.isGuardInactive()) return this

    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  fun List<ForwardedPort>.filterBackendForwardedPorts(
    portNumber: Int,
  ): List<ForwardedPort> =
    filterDirectPortsByTargetPortNumber(portNumber) +
    filterReversePortsByCounterpartPortNumber(portNumber)

  fun List<ForwardedPort>.filterFrontendForwardedPorts(
    portNumber: Int,
  ): List<ForwardedPort> =
    filterDirectPortsByCounterpartPortNumber(portNumber) +
    filterReversePortsByTargetPortNumber(portNumber)

  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    val isServer = PortForwardingManagerImpl.guardState()
    val result = mutableListOf<ForwardedPort>()

    for (port in this) {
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
