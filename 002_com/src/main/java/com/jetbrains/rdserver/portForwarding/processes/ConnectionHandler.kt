package com.jetbrains.rdserver.portForwarding.processes

import com.intellij.platform.split.connection.reconnect.TransportInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

// Takes over a client's connection once its transport is up, for as long as the lifetime lasts
internal interface ConnectionHandler {
  fun handleConnection(lifetime: Lifetime, connection: TransportInfo, scheduler: IScheduler, secure: Boolean)
}
