package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.requests.RdPatchEngine

// The patch engine of a client's session: one per session, kept as its service
val ClientAppSession.engine: RdPatchEngine
  get() = getService(RdPatchEngine::class.java)
