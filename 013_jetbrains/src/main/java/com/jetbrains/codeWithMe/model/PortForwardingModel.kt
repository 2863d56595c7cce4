package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal

// The port-forwarding part of the protocol to a client: the client confirms a reverse forwarding of a port
class PortForwardingModel(private val protocol: IProtocol) {
  val askReverseForwardingConfirmation: RdCall<Int, Boolean> =
    RdCall { port -> protocol.call("askReverseForwardingConfirmation", port.toString()).toBoolean() }

  // Asks the client to open the address in its browser
  val openUrlInBrowser: Signal<String> = Signal<String>().also { signal ->
    signal.advise(Lifetime.Eternal) { url -> protocol.call("openUrlInBrowser", url) }
  }
}

val IProtocol.portForwardingModel: PortForwardingModel
  get() = PortForwardingModel(this)
