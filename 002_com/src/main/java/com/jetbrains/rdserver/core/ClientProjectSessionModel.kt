package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.Solution

// The project's model on the wire to the client of a remote project session; a local session has none
val ClientProjectSession.protocolModel: Solution
  get() = (this as? RemoteProjectSessionImpl)?.solution ?: throw IllegalStateException("$this is not a remote project session")
