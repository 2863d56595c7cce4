package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.requests.RdPatchEngine

// The patch engine of a client's session: one per session, kept as its service
fun getEngine(session: ClientAppSession): RdPatchEngine = session.getService(RdPatchEngine::class.java)
