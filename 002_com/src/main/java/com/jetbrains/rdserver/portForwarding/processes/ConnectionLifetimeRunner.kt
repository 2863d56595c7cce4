package com.jetbrains.rdserver.portForwarding.processes

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope

// Runs the connection for as long as the given lifetime is alive.
internal suspend fun CoroutineScope.runConnectionLifetime(
    connection: com.intellij.platform.split.connection.M.M.f.W,
    lifetimeDefinition: LifetimeDefinition
): com.intellij.platform.split.connection.M.M.f.q {
    return connection.M(lifetimeDefinition)
}
