// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("PortConfigurations")
package com.jetbrains.rd.platform.codeWithMe.portForwarding

// The kind of a port configuration, callable as a function or as an extension

fun isGlobalForwardedPort(configuration: PortConfiguration): Boolean =
  configuration is PortConfiguration.TcpForwarding &&
  configuration !is PerClientTcpForwardingConfiguration && configuration !is PerClientTcpReversedForwardingConfiguration

fun isPerClientDirectForwardedPort(configuration: PortConfiguration): Boolean = configuration is PerClientTcpForwardingConfiguration

fun isPerClientReversedForwardedPort(configuration: PortConfiguration): Boolean = configuration is PerClientTcpReversedForwardingConfiguration

fun isExposedPort(configuration: PortConfiguration): Boolean = configuration is PortConfiguration.UrlExposure

@JvmName("isGlobalForwardedPortExt") fun PortConfiguration.isGlobalForwardedPort(): Boolean = isGlobalForwardedPort(this)
@JvmName("isPerClientDirectForwardedPortExt") fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean = isPerClientDirectForwardedPort(this)
@JvmName("isPerClientReversedForwardedPortExt") fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = isPerClientReversedForwardedPort(this)
@JvmName("isExposedPortExt") fun PortConfiguration.isExposedPort(): Boolean = isExposedPort(this)
