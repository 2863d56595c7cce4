/*
 * Binds each route of the session endpoint to the type of its JSON body. Every request class
 * passes the base URI, its Route and that type's serializer to HttpRequest, which builds the URI,
 * the POST method and the body header. ExchangeTokenRequest sends the one-time token as a bare
 * JSON string.
 */
package com.intellij.cwm.rpc.http.requests

import com.jetbrains.codeWithMe.model.ConnectData
import com.jetbrains.codeWithMe.model.DisconnectData
import com.jetbrains.codeWithMe.model.LegacyConnectData
import com.jetbrains.codeWithMe.model.LegacyDisconnectData
import com.jetbrains.codeWithMe.model.MessageRequest
import com.jetbrains.codeWithMe.model.PingData
import com.jetbrains.codeWithMe.model.RpcRequest
import kotlinx.serialization.builtins.serializer
import java.net.URI

class ConnectRequest(uri: URI, data: ConnectData) : HttpRequest<ConnectData>(uri, Route.CONNECT, ConnectData.serializer(), data)

class DisconnectRequest(uri: URI, data: DisconnectData) : HttpRequest<DisconnectData>(uri, Route.DISCONNECT, DisconnectData.serializer(), data)

/**
 * The legacy routes carry only the transport and the connection's client id, with no client or
 * session info, moniker or user subject.
 */
class LegacyConnectRequest(uri: URI, data: LegacyConnectData) :
  HttpRequest<LegacyConnectData>(uri, Route.LEGACY_CONNECT, LegacyConnectData.serializer(), data)

class LegacyDisconnectRequest(uri: URI, data: LegacyDisconnectData) :
  HttpRequest<LegacyDisconnectData>(uri, Route.LEGACY_DISCONNECT, LegacyDisconnectData.serializer(), data)

class PingRequest(uri: URI, data: PingData) : HttpRequest<PingData>(uri, Route.PING, PingData.serializer(), data)

class RpcCallRequest(uri: URI, data: RpcRequest) : HttpRequest<RpcRequest>(uri, Route.RPC, RpcRequest.serializer(), data)

class SendMessageRequest(uri: URI, data: MessageRequest) : HttpRequest<MessageRequest>(uri, Route.MESSAGE, MessageRequest.serializer(), data)

class ExchangeTokenRequest(uri: URI, oneTimeToken: String) : HttpRequest<String>(uri, Route.EXCHANGE_TOKEN, String.serializer(), oneTimeToken)
