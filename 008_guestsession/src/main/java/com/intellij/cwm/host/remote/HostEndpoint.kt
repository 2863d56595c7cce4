package com.intellij.cwm.host.remote

import com.intellij.cwm.rpc.http.RpcClient
import com.jetbrains.codeWithMe.model.TransportType

/** The session endpoint as the host reports its guests to it, over the endpoint's RPC client. */
class HostEndpoint(private val client: RpcClient) {
  fun guestConnected(transportName: String, clientId: String, clientMoniker: String?, userSubject: String?) =
    client.connect(transport(transportName), clientId, clientMoniker, userSubject)

  fun guestDisconnected(transportName: String, durationMs: Long, reason: String, clientId: String, clientMoniker: String?, userSubject: String?) =
    client.disconnect(transport(transportName), durationMs, reason, clientId, clientMoniker, userSubject)

  // the connection's transport kinds by name; a TURN transport is a relay to the endpoint
  private fun transport(name: String): TransportType = if (name == "TURN") TransportType.RELAY else TransportType.valueOf(name)
}
