package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.M.J
import com.intellij.platform.split.connection.M.M.f
import com.intellij.platform.split.connection.M.Y
import com.intellij.platform.split.connection.f.ConnectionParameters
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The frontend's connection to one backend: its lifetime, state, parameters and ping times. */
class FrontendConnection(
  val lifetime: Lifetime,
  host: String,
  clientId: ClientId,
  val connectionParameters: ConnectionParameters,
) {
  val connectionState = ConnectionState(host, clientId)
  val pingTracker = PingTracker()

  fun connectionInfo(): ConnectionParameters = connectionParameters
  fun pingModel(): PingTracker = pingTracker
  fun state(): ConnectionState = connectionState
  fun info(): ConnectionState = connectionState

  /** The live transport, the wire's state and who this client is. */
  class ConnectionState(private val host: String, private val clientId: ClientId) {
    val name: String get() = "connection to $host"
    private val wire = MutableStateFlow<Y>(J)
    @Volatile var transport: f.Transport? = null
      private set

    fun M(): String = host
    fun clientId(): ClientId = clientId
    fun M(transport: f.Transport) { this.transport = transport }
    fun wireState(): StateFlow<Y> = wire
    fun setWireState(state: Y) { wire.value = state }
    fun asFlow(): Flow<Y> = wire
  }

  /** Round-trip times to the backend, in milliseconds: direct, and through the backend's UI thread. */
  class PingTracker {
    val pingDirect = MutableStateFlow(0)
    val pingUiThread = MutableStateFlow(0)
  }
}
