package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

// The application session of a connected client: the protocol to it, whether it controls the host (else it is a guest), its id
internal open class RemoteAppSessionImpl(
  val protocol: IProtocol,
  override val isController: Boolean = false,
  clientId: String = "Client",
) : ClientAppSession() {
  override val clientId: ClientId = ClientId(clientId)
  override val isGuest: Boolean get() = !isController
}
