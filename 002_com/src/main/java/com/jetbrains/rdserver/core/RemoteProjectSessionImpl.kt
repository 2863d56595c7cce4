package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

// The session of a connected client in one project: the project's model on the wire to that client
internal open class RemoteProjectSessionImpl(
  appSession: RemoteAppSessionImpl,
  project: Project,
  val solution: Solution = Solution(appSession.protocol, project.getName()),
) : ClientProjectSession(appSession, project) {
  // The services created for each client's session as soon as it starts, not on first use
  val preloadedServices: MutableList<Class<*>> = mutableListOf()

  suspend fun preloadServices(scope: CoroutineScope) {
    preloadedServices.map { cls -> scope.launch { getService(cls) } }.joinAll()
  }
}
