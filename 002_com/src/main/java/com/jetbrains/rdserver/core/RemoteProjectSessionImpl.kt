package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution

// The session of a connected client in one project: the project's model on the wire to that client
internal open class RemoteProjectSessionImpl(
  appSession: RemoteAppSessionImpl,
  project: Project,
  val solution: Solution = Solution(appSession.protocol, project.getName()),
) : ClientProjectSession(appSession, project)
