package com.intellij.cwm.rpc.http.requests

import com.intellij.cwm.rpc.http.BaseHttpRpcClient
import com.jetbrains.codeWithMe.model.ProtocolSerialization
import kotlinx.serialization.KSerializer
import java.net.URI

// The routes of the session endpoint
enum class Route(val path: String) {
  CONNECT("/session/connect"),
  DISCONNECT("/session/disconnect"),
  LEGACY_CONNECT("/connect"),
  LEGACY_DISCONNECT("/disconnect"),
  PING("/session/ping"),
  RPC("/rpc"),
  MESSAGE("/message"),
  EXCHANGE_TOKEN("/token/exchange"),
}

// One call to the endpoint: its route, where it starts, how it is sent, and its JSON body
abstract class HttpRequest<T>(private val baseUri: URI, val route: Route, private val serializer: KSerializer<T>, private val data: T) {
  open val method: String get() = "POST"
  val initiationRequestUri: URI get() = URI(baseUri.toString().trimEnd('/') + route.path)
  open val pollUri: URI? get() = null
  val headers: Map<String, String>
    get() = mapOf("Content-Type" to "application/json", BaseHttpRpcClient.BODY_HEADER to ProtocolSerialization.format().encodeToString(serializer, data))
  val checkRequestSucceeded: (Int) -> Boolean = { it in 200..299 }
}
