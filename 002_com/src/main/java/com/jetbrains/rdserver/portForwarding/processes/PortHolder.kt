/*
 * A PortOwner that also exposes a port; being sealed, its implementations stay in this package.
 */
package com.jetbrains.rdserver.portForwarding.processes

internal sealed interface PortHolder : PortOwner {
    val port: Int
}
