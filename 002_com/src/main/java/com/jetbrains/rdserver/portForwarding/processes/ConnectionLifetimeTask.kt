package com.jetbrains.rdserver.portForwarding.processes

import com.intellij.platform.split.connection.reconnect.ConnectionInfo
import com.intellij.platform.split.connection.reconnect.TransportInfo
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope

// Runs the connection for as long as the given lifetime is alive.
internal suspend fun CoroutineScope.startConnectionLifetimeTask(
    connection: ConnectionInfo,
    lifetimeDefinition: LifetimeDefinition
): TransportInfo? {
    return connection.awaitTransport(lifetimeDefinition)
}
