package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

// The protocol to the client of a remote session; a local session has none
fun ClientAppSession.getProtocol(): IProtocol =
  (this as? RemoteAppSessionImpl)?.protocol ?: throw IllegalStateException("$this is not a remote client session")
