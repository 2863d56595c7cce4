/*
 * Describes the endpoints a client talks to and the calls an RpcClient makes on them: connect and
 * disconnect reports, RPC calls, messages, pings and one-time token exchange. A SessionEndpoint
 * also carries the client and session info strings.
 */
package com.intellij.cwm.rpc.http

import com.jetbrains.codeWithMe.model.MessageRequest
import com.jetbrains.codeWithMe.model.MessageResponse
import com.jetbrains.codeWithMe.model.RpcRequest
import com.jetbrains.codeWithMe.model.RpcResponse
import com.jetbrains.codeWithMe.model.TokenExchangeResult
import com.jetbrains.codeWithMe.model.TransportType
import kotlinx.serialization.Serializable
import java.net.URI

// Where the client talks to: the session endpoint of a shared session, or the endpoint that exchanges one-time tokens
open class RpcEndpoint(val url: String)

class SessionEndpoint(url: String, val clientInfo: String, val sessionInfo: String) : RpcEndpoint(url)

class OneTimeTokenEndpoint(url: String) : RpcEndpoint(url)

interface RpcClient {
  val uri: URI
  /**
   * The moniker and user subject may be null, for example for a guest that is not signed in;
   * HostEndpoint maps a TURN transport name to RELAY before it calls connect or disconnect.
   */
  fun connect(transport: TransportType, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)
  fun disconnect(transport: TransportType, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String,
                 disconnectedClientMoniker: String?, disconnectedUserSubject: String?)
  fun sendRequest(request: RpcRequest): RpcResponse
  fun sendMessage(request: MessageRequest): MessageResponse
  fun ping()
  fun exchangeToken(oneTimeToken: String): TokenExchangeResult
}

@Serializable
class EmptyResponse

class EndpointNotFoundException(message: String, cause: Throwable?) : Exception(message, cause)
