package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

// The application session of a connected client: the protocol to it and whether it controls the host
internal open class RemoteAppSessionImpl(
  val protocol: IProtocol,
  override val isController: Boolean = false,
) : ClientAppSession()
