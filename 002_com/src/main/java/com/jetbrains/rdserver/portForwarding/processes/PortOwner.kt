/*
 * Sealed marker type with no members; its implementations must share this module and package.
 */
package com.jetbrains.rdserver.portForwarding.processes

internal sealed interface PortOwner
