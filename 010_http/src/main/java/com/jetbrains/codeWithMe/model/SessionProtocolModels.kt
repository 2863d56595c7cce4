/*
 * Declares the JSON bodies sent to the session endpoint and read back from it, all encoded and
 * decoded with the single Json configuration of ProtocolSerialization.
 */
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json

// What the session endpoint is told and answers, as JSON

@Serializable
enum class TransportType { TCP, QUIC, RELAY }

@Serializable
data class Identity(val value: String)

@Serializable
data class ConnectData(
  val clientInfo: String,
  val sessionInfo: String,
  val transport: TransportType,
  val connectionClientId: String,
  val clientMoniker: Identity?,
  val userSubject: Identity?,
)

@Serializable
data class DisconnectData(
  val clientInfo: String,
  val sessionInfo: String,
  val transport: TransportType,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
  val clientMoniker: Identity?,
  val userSubject: Identity?,
)

@Serializable
data class LegacyConnectData(val transport: TransportType, val connectionClientId: String)

@Serializable
data class LegacyDisconnectData(val transport: TransportType, val connectionTimeMs: Long, val disconnectReason: String, val connectionClientId: String)

@Serializable
data class PingData(val clientInfo: String, val sessionInfo: String)

@Serializable
data class RpcRequest(val method: String, val arguments: List<String> = emptyList())

@Serializable
data class RpcResponse(val result: String? = null, val error: String? = null)

@Serializable
data class MessageRequest(val message: String)

@Serializable
data class MessageResponse(val reply: String? = null)

@Serializable
data class TokenExchangeResult(val token: String)

object ProtocolSerialization {
  /**
   * Unknown keys in an answer are skipped rather than failing the parse. Null fields such as an
   * absent clientMoniker are left out of the JSON instead of being written as null. Because
   * RpcResponse and MessageResponse default their fields to null, the "{}" that BaseHttpRpcClient
   * substitutes for an empty body still decodes.
   */
  private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

  fun format(): StringFormat = json
}
