package com.jetbrains.rdserver.portForwarding.processes

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

// The client's project session joins its application session's sessions for as long as it lives, and the listener is told
internal fun clientListenerBody(listener: RemoteClientSessionListener, lifetime: Lifetime, session: RemoteProjectSessionImpl) {
  session.appSession.projectSessions.add(session)
  lifetime.onTermination { session.appSession.projectSessions.remove(session) }
  listener.sessionCreated(lifetime, session)
}

// Puts the project model on the wire to the client
internal fun deliverSolution(solution: Solution) {
  solution.protocol.call("solution.deliver", solution.name)
}

// The client is attached to its session: the listener is told
internal fun attachClient(listener: RemoteClientSessionListener, lifetime: Lifetime, session: RemoteProjectSessionImpl, solution: Solution) {
  listener.clientAttached(lifetime, session, solution)
}
