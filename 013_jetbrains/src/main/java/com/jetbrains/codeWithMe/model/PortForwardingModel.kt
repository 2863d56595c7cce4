package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

// The port-forwarding part of the protocol to a client: the client confirms a reverse forwarding of a port
class PortForwardingModel(private val protocol: IProtocol) {
  val askReverseForwardingConfirmation: RdCall<Int, Boolean> =
    RdCall { port -> protocol.call("askReverseForwardingConfirmation", port.toString()).toBoolean() }
}

val IProtocol.portForwardingModel: PortForwardingModel
  get() = PortForwardingModel(this)
