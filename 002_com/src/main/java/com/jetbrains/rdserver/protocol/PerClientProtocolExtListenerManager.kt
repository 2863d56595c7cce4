package com.jetbrains.rdserver.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.Solution

// Holds back the messages of protocol extensions for one client until its project model is on the wire, then delivers them in order
class PerClientProtocolExtListenerManager {
  private val pending = mutableListOf<(ClientProjectSession, Solution) -> Unit>()
  private var delivering: Pair<ClientProjectSession, Solution>? = null

  // Runs [message] now when delivering has started, else once it starts
  fun deliver(message: (ClientProjectSession, Solution) -> Unit) {
    val target = synchronized(pending) { delivering ?: null.also { pending.add(message) } } ?: return
    message(target.first, target.second)
  }

  fun startDeliveringMessages(session: ClientProjectSession, solution: Solution) {
    val queued = synchronized(pending) {
      delivering = session to solution
      pending.toList().also { pending.clear() }
    }
    queued.forEach { it(session, solution) }
  }
}
