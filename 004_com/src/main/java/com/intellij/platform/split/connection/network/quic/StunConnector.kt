/*
 * Finds the public address a UDP socket is seen from by sending STUN binding requests through it
 * and reading the mapped address out of each reply. maintainStunServerConnection runs one daemon
 * thread per server that resends the same encoded request until its lifetime ends, while
 * addStunPacketsHandler decodes replies from that server and completes the returned future.
 * getStunnedAddress starts one such connection per server under a nested lifetime, keeps the first
 * address reported, and ends every connection when it returns. Log text comes from decodeString,
 * which rebuilds strings from encodedStrings with KEY_TABLE and caches them in decodedStrings.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import org.ice4j.StunException
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MappedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack

/**
 * Obtains mapped (STUNned) addresses by sending STUN binding requests to STUN servers.
 */
object StunConnector {
  private val logger = Logger.getInstance(StunConnector::class.java)

  /**
   * Shared by every connection; used here only to encode the request body into bytes.
   */
  private val stunStack: StunStack = StunStack()

  /**
   * Sends binding requests to the STUN server from [socket] every [pingDelay] until [lifetime] terminates.
   * The returned future completes with the first mapped address received from the server.
   */
  fun maintainStunServerConnection(
    lifetime: Lifetime,
    socket: IDatagramSocketWrapper,
    stunTurnUrl: StunTurnUrl,
    pingDelay: Duration = Duration.ofSeconds(1),
  ): CompletableFuture<InetSocketAddress> {
    val stringKey = 106459592634558L
    // complete is first-wins, so replies after the first one that reach this future leave its
    // value unchanged.
    val futureMappedAddress = CompletableFuture<InetSocketAddress>()
    val threadName = "${decodeString(-238285260 - -8385, 238285260 - 4323, stringKey.toInt())}${socket.localAddress}"
    thread(
      isDaemon = true,
      name = threadName
    ) {
      val threadStringKey = 131845332129735L
      try {
        logger.info("${decodeString(1573888560 + 42835, 1573888560 + 40779, threadStringKey.toInt())}$stunTurnUrl")
        // The host is resolved on the background thread; if resolution throws, the outer Throwable
        // catch logs it and the future stays incomplete.
        val destinationAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
        // Checked after the lookup, which can block, so a lifetime that ended meanwhile registers
        // no handler and sends nothing.
        if (lifetime.isNotAlive) {
          logger.debug("$threadName${decodeString(1573888560 + 42836, -1573888560 - 44843, threadStringKey.toInt())}")
          return@thread
        }
        // The reply handler is registered before the first send so a fast reply is not dropped.
        addStunPacketsHandler(lifetime, socket, stunTurnUrl) { futureMappedAddress.complete(it) }

        // The request is a binding request carrying a change-request attribute, built once per
        // connection.
        val body = TurnRequestCreator.create(decodeString(1573888560 + 42837, 1573888560 + 28880, threadStringKey.toInt())) { _ ->
          val includeChangeRequest = MessageFactory.createBindingRequest().apply {
            val changeRequest = AttributeFactory.createChangeRequestAttribute()
            putAttribute(changeRequest)
          }
          includeChangeRequest
        }

        // Encoded once outside the loop; the loop resends these same bytes.
        val encodedStunMessage = body.encode(stunStack)
        // Thread.interrupted clears the interrupt flag, and the loop ends on either lifetime
        // termination or an interrupt.
        while (lifetime.isAlive && !Thread.interrupted()) {
          if (logger.isTraceEnabled) {
            logger.trace("${decodeString(1573888560 + 42838, 1573888560 + 35014, threadStringKey.toInt())}${stunTurnUrl.protocol.name}" +
                         "${decodeString(1573888560 + 42839, -1573888560 - 38539, threadStringKey.toInt())}${socket.localAddress}" +
                         "${decodeString(1573888560 + 42856, -1573888560 - 37861, threadStringKey.toInt())}$destinationAddress")
          }
          try {
            // A failed send is logged at debug and the loop keeps going, so one network error does
            // not end the pinging.
            socket.send(encodedStunMessage, destinationAddress)
          }
          catch (throwable: Throwable) {
            logger.debug("${decodeString(1573888560 + 42857, -1573888560 - 25697, threadStringKey.toInt())}${stunTurnUrl.protocol.name}" +
                         "${decodeString(1573888560 + 42858, 1573888560 + 24979, threadStringKey.toInt())}${socket.localAddress}" +
                         "${decodeString(1573888560 + 42859, -1573888560 - 52754, threadStringKey.toInt())}$destinationAddress" +
                         "${decodeString(1573888560 + 42860, 1573888560 + 30138, threadStringKey.toInt())}${throwable.message}", throwable)
          }
          // An interrupt during this sleep throws InterruptedException, which leaves the loop
          // through the catch below.
          Thread.sleep(pingDelay.toMillis())
        }
      }
      catch (_: InterruptedException) {
        if (logger.isTraceEnabled) {
          logger.trace("$threadName${decodeString(1573888560 + 42861, 1573888560 + 39893, threadStringKey.toInt())}")
        }
      }
      catch (throwable: Throwable) {
        // Any other failure ends the thread without completing the future; callers only see it
        // through their own timeout.
        logger.error("$threadName${decodeString(1573888560 + 42862, 1573888560 + 28073, threadStringKey.toInt())}${throwable.message}", throwable)
      }
    }.apply {
      // Runs when the lifetime ends, after the loop condition has started returning false, and
      // passes this thread to ThreadUtil.gracefullyJoinThread.
      lifetime.onTermination { ThreadUtil.gracefullyJoinThread(this) }
    }
    // Returned at once, before any packet is sent; the value arrives later from the reply handler.
    return futureMappedAddress
  }

  /**
   * Pings all [servers] in parallel and returns the first mapped address received,
   * or `null` if none arrives within [timeout] or all attempts fail.
   */
  suspend fun getStunnedAddress(lifetime: Lifetime,
                                servers: List<StunTurnUrl>,
                                socket: IDatagramSocketWrapper,
                                timeout: Duration = Duration.ofSeconds(4)): InetSocketAddress? {
    val stringKey = 54585588530694L
    val future = CompletableFuture<InetSocketAddress>()
    // Start time used only to log how long the first reply took.
    val startedAt = System.currentTimeMillis()
    // Every per-server thread and packet handler is tied to this nested lifetime, so the finally
    // block stops all of them however this method exits.
    val lifetimeDef = lifetime.createNested()
    try {
      val nested = lifetimeDef.lifetime
      val futures = servers.map { stunServer ->
        if (logger.isDebugEnabled) {
          logger.debug("${decodeString(-849202530 - -28081, -849202530 - -25917, stringKey.toInt())}$stunServer")
        }
        // All servers share the one socket; each gets its own thread and a handler filtered by
        // that server's address.
        maintainStunServerConnection(nested, socket, stunServer)
          .whenComplete { stunnedAddress, throwable ->
            val callbackStringKey = 126033346010725L
            if (logger.isTraceEnabled) {
              logger.trace("${decodeString(-1825674030 - 27807, -1825674030 - 11038, callbackStringKey.toInt())}$stunnedAddress")
            }
            // An exceptionally completed server future is logged and otherwise ignored, leaving
            // the other servers free to answer.
            if (throwable != null) {
              logger.error("${decodeString(-1825674030 - 27810, -1825674030 - -3166, callbackStringKey.toInt())}$stunServer", throwable)
              return@whenComplete
            }
            logger.info("${decodeString(-1825674030 - 27809, 1825674030 + 15264, callbackStringKey.toInt())}$stunnedAddress" +
                        "${decodeString(-1825674030 - 27804, 1825674030 + 21732, callbackStringKey.toInt())}$stunServer" +
                        "${decodeString(-1825674030 - 27803, 1825674030 + 27854, callbackStringKey.toInt())}${System.currentTimeMillis() - startedAt}" +
                        decodeString(-1825674030 - 27806, -1825674030 - 5640, callbackStringKey.toInt()))
            // The first server to answer wins; later answers call complete on a future that is
            // already done.
            future.complete(stunnedAddress)
          }
      }
      // allOf fails only once every server future has finished and at least one failed, so null is
      // set only if no earlier answer already completed the result. With an empty server list
      // allOf succeeds at once, the result is never completed, and the call returns null after the
      // timeout.
      CompletableFuture.allOf(*futures.toTypedArray())
        .whenComplete { _, throwable ->
          if (throwable != null) {
            future.complete(null)
          }
        }
      return try {
        // Bounds the wait; if the timeout passes first, the method returns null rather than
        // throwing.
        withTimeout(timeout) {
          future.await()
        }
      }
      catch (_: TimeoutCancellationException) {
        logger.info("${decodeString(-849202530 - -28080, 849202530 - 43353, stringKey.toInt())}${Formats.formatDuration(timeout)}")
        null
      }
      .also {
        // Null here means either a timeout or the all-failed path.
        if (it == null) {
          logger.info("${decodeString(-849202530 - -28067, 849202530 - 43348, stringKey.toInt())}$servers")
        }
      }
    }
    finally {
      // Ends the nested lifetime, which stops every server thread and handler started above.
      lifetimeDef.terminate()
    }
  }

  private fun addStunPacketsHandler(lifetime: Lifetime,
                                    socketWrapper: IDatagramSocketWrapper,
                                    stunTurnUrl: StunTurnUrl,
                                    handler: (InetSocketAddress) -> Unit) {
    val stringKey = 123299046885680L
    // Captured by the handler lambda, so the first reply from this server is logged at info and
    // later ones only at trace.
    var loggedMappedAddress = false
    // Resolved the same way as in maintainStunServerConnection, so only packets from the address
    // being pinged reach the handler.
    val destinationAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)

    socketWrapper
      .adviseOnSpecificAddressPackets(lifetime, destinationAddress) { stunPacketBytes ->
        val stunMessage: Message
        try {
          // A packet that does not decode as STUN is logged and dropped without calling handler.
          stunMessage = Message.decode(stunPacketBytes, 0, stunPacketBytes.size)
        }
        catch (e: StunException) {
          logger.warn(decodeString(874236900 - 13445, 874236900 - 8057, stringKey.toInt()), e)
          return@adviseOnSpecificAddressPackets
        }

        // The plain MAPPED_ADDRESS attribute is preferred; TurnAttributeCollector.getMappedAddress
        // is used when the reply lacks one.
        val mappedAddressAttribute = stunMessage.getAttribute(Attribute.MAPPED_ADDRESS)
        val mappedAddress = (mappedAddressAttribute as? MappedAddressAttribute)?.address
          ?: TurnAttributeCollector.getMappedAddress(stunMessage)
        val mappedInetSocketAddress = InetSocketAddress(mappedAddress.address, mappedAddress.port)

        when {
          !loggedMappedAddress -> {
            logger.info("${decodeString(874236900 - 13448, -874236900 - -16778, stringKey.toInt())}${stunTurnUrl.protocol.name}" +
                        "${decodeString(874236900 - 13449, -874236900 - 4934, stringKey.toInt())}$mappedInetSocketAddress")
            loggedMappedAddress = true
          }
          logger.isTraceEnabled -> {
            logger.trace("${decodeString(874236900 - 13446, 874236900 - 6376, stringKey.toInt())}${stunTurnUrl.protocol.name}" +
                         "${decodeString(874236900 - 13447, -874236900 - 3739, stringKey.toInt())}$mappedInetSocketAddress")
          }
        }

        // Called for every decoded reply, not only the first; each repeated ping therefore calls
        // it again.
        handler(mappedInetSocketAddress)
      }
  }

  /**
   * Indexed in decodeString by the low byte of an entry's first char to give that entry's starting
   * key.
   */
  private val KEY_TABLE = intArrayOf(161, 41, 3, 134, 114, 176, 52, 186, 154, 178, 196, 180, 246, 60, 217, 147, 108, 179, 122, 218, 160,
                                    17, 81, 24, 202, 34, 22, 79, 251, 38, 57, 105, 232, 238, 141, 250, 49, 255, 30, 107, 33, 1, 184, 144, 120,
                                     78, 233, 193, 28, 242, 80, 231, 157, 135, 0, 4, 6, 139, 244, 2, 174, 197, 181, 10, 20, 151, 74, 65, 67,
                                    127, 14, 116, 234, 248, 165, 112, 40, 130, 158, 222, 169, 187, 64, 150, 99, 39, 84, 50, 97, 9, 35, 211,
                                    205, 69, 243, 48, 115, 227, 88, 210, 192, 126, 18, 228, 12, 221, 32, 75, 68, 44, 252, 152, 82, 189, 89,
                                    195, 167, 70, 56, 216, 21, 224, 92, 212, 145, 129, 226, 7, 136, 142, 85, 29, 31, 220, 25, 103, 110, 201,
                                    16, 36, 102, 247, 106, 58, 26, 109, 225, 219, 111, 133, 87, 171, 94, 53, 245, 203, 146, 72, 166, 229,
                                     214, 209, 172, 125, 46, 239, 96, 98, 253, 19, 149, 83, 73, 128, 117, 71, 183, 206, 208, 113, 42, 101,
                                    194, 62, 230, 199, 162, 93, 249, 168, 8, 237, 182, 148, 47, 140, 55, 170, 91, 188, 13, 104, 95, 100, 119,
                                    235, 15, 177, 153, 66, 121, 156, 138, 27, 223, 45, 190, 61, 207, 240, 163, 198, 254, 90, 185, 43, 86, 137,
                                     132, 54, 77, 63, 131, 123, 37, 155, 175, 51, 236, 5, 213, 11, 215, 191, 159, 23, 164, 124, 143, 118, 200,
                                     241, 204, 76, 173, 59)
  /**
   * Built while the object is initialised, before any method of the object can run.
   */
  private val encodedStrings: Array<String?> = unpackStrings()

  /**
   * Cache of decoded text, one slot per entry of encodedStrings, filled lazily by decodeString.
   */
  private val decodedStrings = arrayOfNulls<String>(38)

  // Splits the packed segments into entries; each entry after the first is prefixed by its length.
  private fun unpackStrings(): Array<String?> {
    val result = arrayOfNulls<String>(38)
    // Each char is XORed with the segment key combined with one of these seven values, picked by
    // its position modulo 7.
    val positionKeys = intArrayOf(58, 85, 25, 44, 77, 9, 44)
    var count = 0
    // Each triple holds the packed text, the length of its first entry, and the key for that
    // segment.
    for ((packed, firstLength, segmentKey) in listOf(Triple("", 8, 124), Triple("", 9, 94))) {
      var index = -1
      var length = firstLength
      while (true) {
        index++
        val chars = packed.substring(index, index + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (segmentKey xor positionKeys[j % 7])).toChar()
        }
        result[count++] = String(chars).intern()
        index += length
        if (index >= packed.length) break
        // The char just after an entry holds the next entry's length as its code.
        length = packed[index].code
      }
    }
    return result
  }

  private fun decodeString(code: Int, seedA: Int, seedB: Int): String {
    // The slot index comes from the low 16 bits of code XOR seedB XOR a fixed mask; the same code
    // and seedB always give the same slot.
    val count = (code xor seedB xor 0xffff9e4f.toInt()) and 0xFFFF
    var result = decodedStrings[count]
    // Each slot is decoded once; later calls return the cached, interned string.
    if (result == null) {
      val encoded = encodedStrings[count]!!
      val array = encoded.toCharArray()
      val key = KEY_TABLE[encoded[0].code and 0xFF]
      // Two running keys come from the low and high bytes of seedA XOR seedB minus the table key,
      // wrapped into 0..255. For seed 0x1234 and key 0x40: a1 = 0x34 - 0x40 = -12, wrapped to 244;
      // a2 = 0x12 - 0x40 = -46, wrapped to 210.
      val seed = seedA xor seedB
      var a1 = (seed and 0xFF) - key
      var a2 = ((seed and 0xFFFF) ushr 8) - key
      if (a1 < 0) a1 += 0xFF + 1
      if (a2 < 0) a2 += 0xFF + 1
      for (i in array.indices) {
        val c = array[i]
        // Even and odd positions use separate keys; after each char its key is rotated right by
        // three bits within a byte and XORed with the char just decoded, so each output char
        // depends on those before it at the same parity.
        if (i % 2 == 0) {
          array[i] = (c.code xor a1).toChar()
          a1 = (((a1 ushr 3) or (a1 shl 5)) xor array[i].code) and 0xFF
        } else {
          array[i] = (c.code xor a2).toChar()
          a2 = (((a2 ushr 3) or (a2 shl 5)) xor array[i].code) and 0xFF
        }
      }
      result = String(array).intern()
      decodedStrings[count] = result
    }
    return result
  }

}
