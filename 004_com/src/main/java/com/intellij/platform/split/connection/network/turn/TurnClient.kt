/*
 * Runs TURN requests to one server over a shared socket: request parks a deferred under the hex
 * transaction id, sends the encoded message and waits, and the init listener completes that
 * deferred when the server's answer decodes. allocate must succeed before refreshAllocation, which
 * reads and updates the AllocationInfo that allocate stored. channelBind records each successful
 * binding in the socket's peersByChannel map.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds

/**
 * A TURN client (RFC 5766) over [socket] to [server]: it allocates a relayed address, refreshes it and binds channels.
 * Answers are matched to requests by transaction id.
 */
class TurnClient(private val lifetime: Lifetime, val socket: TurnSocket, private val server: InetSocketAddress) {
  private val stunStack = StunStack()
  /**
   * Awaiting requests by hex transaction id; request adds and always removes its own entry.
   */
  private val pending = ConcurrentHashMap<String, CompletableDeferred<Message>>()

  /** Set while a [KeepAliveLoop] runs for this client. */
  val isKeepAliveThreadRunning = AtomicBoolean(false)

  @Volatile
  var activeAllocationOrNull: AllocationInfo? = null
    private set

  init {
    // Handles datagrams the socket delivers for the server address while the client's lifetime
    // lasts; undecodable ones are logged and dropped, and answers nobody waits for, such as late
    // ones after a timeout, are ignored.
    socket.datagrams.adviseOnSpecificAddressPackets(lifetime, server) { bytes ->
      val message = try { Message.decode(bytes, 0, bytes.size) } catch (e: Exception) { logger.warn("not a TURN message from $server", e); null }
      if (message != null) pending.remove(message.transactionID.toHex())?.complete(message)
    }
  }

  /** Asks the server for a relayed address. */
  suspend fun allocate(): AllocationInfo {
    val response = request(TurnRequestCreator.create("allocate") { MessageFactory.createAllocateRequest(17, false) })
    // Falls back to 600 seconds when the server sends no LIFETIME; with 600, the allocation
    // expires 600000 ms from now and needs a refresh once under 300000 ms remain.
    val seconds = (response.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: 600
    // The allocation's lifetime is nested in the client's, so it ends when the client's does.
    val allocation = AllocationInfo(TurnAttributeCollector.getRelayedAddress(response), lifetime.createNested(),
                                    System.currentTimeMillis() + seconds * 1000L)
    allocation.lifetimeSeconds = seconds
    activeAllocationOrNull = allocation
    return allocation
  }

  /** Extends the active allocation by the server's lifetime. */
  suspend fun refreshAllocation() {
    val allocation = activeAllocationOrNull ?: throw TurnError("no allocation to refresh")
    val response = request(TurnRequestCreator.create("refresh") { MessageFactory.createRefreshRequest(allocation.lifetimeSeconds) })
    val seconds = (response.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: allocation.lifetimeSeconds
    allocation.expiresAtMillis = System.currentTimeMillis() + seconds * 1000L
  }

  /** Binds (or re-binds) [channelNumber] to [peer]. */
  suspend fun channelBind(channelNumber: Int, peer: TransportAddress) {
    val tid = org.ice4j.stack.TransactionID.createNewTransactionID().bytes
    val message = MessageFactory.createChannelBindRequest(channelNumber.toChar(), peer, tid)
    // Putting the same id on the message makes request wait under the id that is actually sent.
    message.transactionID = tid
    request(message)
    // Runs only after a successful answer; a re-bind keeps the existing permission and only resets
    // its timestamp.
    val permission = socket.peersByChannel.getOrPut(channelNumber) { ChannelPermission(channelNumber, InetSocketAddress(peer.address, peer.port)) }
    permission.boundAtMillis = System.currentTimeMillis()
  }

  private suspend fun request(message: Message): Message {
    val key = message.transactionID.toHex()
    val answer = CompletableDeferred<Message>()
    // Registered before sending, so an answer arriving at once still finds its deferred.
    pending[key] = answer
    try {
      socket.datagrams.send(message.encode(stunStack), server)
      val response = withTimeoutOrNull(5.seconds) { answer.await() } ?: throw TurnError("no answer from $server")
      if (!Message.isSuccessResponseType(response.messageType)) {
        val error = response.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute
        throw TurnError("$server refused: ${error?.errorCode?.toInt()} ${error?.reasonPhrase}")
      }
      return response
    }
    finally {
      pending.remove(key)
    }
  }

  /**
   * Two lowercase hex digits per byte; a byte of -1 gives "ff".
   */
  private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)
  }
}
