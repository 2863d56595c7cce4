// Stand-in for the session endpoint (a server that can't be had), not the real thing: a local HTTP server on the
// loopback interface that answers each route from the JSON it was sent and keeps the requests it received.
package example

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetAddress
import java.net.InetSocketAddress

class SessionEndpointServer : AutoCloseable {
  val received: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

  /** The url the client is pointed at (the setting `cwm.session.endpoint` names it). */
  val url: String get() = "http://127.0.0.1:${server.address.port}"

  init {
    server.createContext("/") { exchange ->
      val body = exchange.requestBody.readAllBytes().decodeToString()
      val path = exchange.requestURI.path
      received += "${exchange.requestMethod} $path $body"
      val json = runCatching { Json.parseToJsonElement(body) }.getOrNull()
      val answer = when (path) {
        "/rpc" -> (json as JsonObject).let { o ->
          val result = "${o["method"]!!.jsonPrimitive.content}(${o["arguments"]?.jsonArray?.joinToString(",") { it.jsonPrimitive.content } ?: ""})"
          """{"result":${JsonPrimitive(result)}}"""
        }
        "/message" -> """{"reply":${(json as JsonObject)["message"]}}"""
        "/token/exchange" -> """{"token":${JsonPrimitive("session-${json?.jsonPrimitive?.content}")}}"""
        else -> "{}"
      }
      val bytes = answer.toByteArray()
      val status = if (path in ROUTES) 200 else 404
      exchange.sendResponseHeaders(status, bytes.size.toLong())
      exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    System.setProperty("cwm.session.endpoint", url)
  }

  override fun close() = server.stop(0)

  private companion object {
    val ROUTES = setOf("/session/connect", "/session/disconnect", "/connect", "/disconnect", "/session/ping", "/rpc", "/message", "/token/exchange")
  }
}
