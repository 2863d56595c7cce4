/*
 * Runs one attempt to obtain a transport. It nests a lifetime under the given definition, waits on
 * connectionInfo for a transport, stamps the attempt number on it and registers it with the
 * creator registry, then waits for it to become ready before trying to complete the shared future.
 * Each log message is built from encoded fragments. The companion object unpacks these fragments
 * once in its init block, then decodes each slot on first use and caches the result.
 */
package com.intellij.platform.split.connection.reconnect

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * Waits for a transport from [connectionInfo] on a lifetime nested into [lifetimeDefinition] and, once the transport is
 * ready, completes [future] with it. Every path that does not deliver a transport ends in
 * [TransportCreatorRegistry.onCreatorFinished].
 */
internal class ReconnectLambda(
  private val lifetimeDefinition: LifetimeDefinition,
  private val connectionInfo: ConnectionInfo,
  private val connectionName: String,
  private val attempt: Int,
  private val creators: TransportCreatorRegistry,
  private val future: CompletableFuture<TransportInfo>,
  private val counter: AtomicInteger,
  private val requestId: String
) {
  /**
   * run returns normally on every path, because any Throwable from awaiting, registering or
   * completing is caught and handled below instead of propagating.
   */
  suspend fun run() {
    // Long.toInt keeps only the low 32 bits, and this same key is passed to every decodeString
    // call in run.
    val key = 72860421729922L.toInt()
    if (logger.isDebugEnabled)
      logger.debug(connectionName + decodeString(596499570 + (-28629).toChar().code, 596499570 + (-32536).toChar().code, key), null)
    // The nested lifetime is created before the try, so the catch block can hand the same lifetime
    // to onCreatorFinished.
    val nestedLifetime = lifetimeDefinition.createNested()
    try {
      if (logger.isDebugEnabled)
        logger.debug(connectionName + decodeString(596499570 + (-28630).toChar().code, -596499570 - 13538, key) + connectionInfo.name, null)
      // A null result means no transport arrived, and that case is handled before anything is
      // registered.
      val connection = connectionInfo.awaitTransport(nestedLifetime)
      logger.info(connectionName + decodeString(596499570 + (-28627).toChar().code, 596499570 + 26579, key) + connection?.name)
      if (connection == null) {
        if (logger.isDebugEnabled)
          logger.debug(connectionName + decodeString(596499570 + (-28628).toChar().code, -596499570 - 17045, key), null)
        TransportCreatorRegistry.onCreatorFinished(counter, creators, future, requestId, attempt, connectionName, connectionInfo, nestedLifetime)
        // This path logs its own closing message instead of the common one below
        if (logger.isDebugEnabled)
          logger.debug(connectionName + decodeString(596499570 + (-28633).toChar().code, -596499570 - 17593, key), null)
        return
      }
      // The attempt number is set on the connection before it is registered, so it is already in
      // place when the registry and readiness check see it.
      val current = connection
      current.attempt = attempt
      TransportCreatorRegistry.registerTransportOn(creators, connectionName, current)
      // Only a true result leads to completing the future; false ends this attempt through
      // onCreatorFinished in the else branch.
      val ready = creators.awaitTransportReadyOn(connectionName, current)
      if (ready) {
        logger.info(connectionName + decodeString(596499570 + (-28637).toChar().code, -596499570 + -(-25840).toChar().code, key) + current.name
                    + decodeString(596499570 + (-28638).toChar().code, 596499570 + 24861, key))
        // complete returns false if the future already holds a value, and that result decides
        // which branch below runs.
        val completed = future.complete(current)
        if (logger.isDebugEnabled)
          logger.debug(connectionName + decodeString(596499570 + (-28635).toChar().code, 596499570 + 32257, key) + current.name
                       + decodeString(596499570 + (-28636).toChar().code, -596499570 + -(-30370).toChar().code, key) + completed, null)
        if (completed) {
          logger.info(connectionName + decodeString(596499570 + (-28639).toChar().code, 596499570 + (-26327).toChar().code, key) + current.name)
        } else {
          // The future was already completed elsewhere, so this transport is not used
          val msg = connectionName + decodeString(596499570 + (-28641).toChar().code, -596499570 - 10652, key) + current.name +
                    decodeString(596499570 + (-28642).toChar().code, -596499570 - 12544, key)
          logger.warn(msg)
          // The transport was registered and readied but is not handed out, so it is terminated
          // before the creator is reported finished.
          current.transport.terminate()
          TransportCreatorRegistry.onCreatorFinished(counter, creators, future, requestId, attempt, connectionName, connectionInfo, nestedLifetime)
        }
      } else {
        logger.info(connectionName + decodeString(596499570 + (-28634).toChar().code, -596499570 - 18950, key) + current.name
                    + decodeString(596499570 + (-28631).toChar().code, 596499570 + 24114, key))
        TransportCreatorRegistry.onCreatorFinished(counter, creators, future, requestId, attempt, connectionName, connectionInfo, nestedLifetime)
      }
    }
    catch (e: Throwable) {
      // The finally makes sure the closing debug line is written even if onCreatorFinished throws,
      // in which case that exception leaves run.
      try {
        logger.debug(connectionName + decodeString(596499570 + (-28640).toChar().code, -596499570 - 30074, key) + connectionInfo.name
                     + decodeString(596499570 + (-28645).toChar().code, -596499570 - 15666, key) + e.message, e)
        TransportCreatorRegistry.onCreatorFinished(counter, creators, future, requestId, attempt, connectionName, connectionInfo, nestedLifetime)
      }
      finally {
        if (logger.isDebugEnabled)
          logger.debug(connectionName + decodeString(596499570 + (-28632).toChar().code, 596499570 + 15806, key), null)
      }
      // Returning here skips the closing log at the end, which the finally block has already
      // written.
      return
    }
    // This is reached after the success branch or after a transport was obtained but not used.
    if (logger.isDebugEnabled)
      logger.debug(connectionName + decodeString(596499570 + (-28632).toChar().code, 596499570 + 15806, key), null)
  }

  companion object {
    private val logger = TransportLogs.transport
    /**
     * unpackStrings cycles through these seven entries by character position.
     */
    private val UNPACK_KEYS = intArrayOf(102, 87, 114, 106, 99, 58, 61)

    // Indexed by the low byte of the first character of an encoded string
    private val DECODE_SHIFTS = intArrayOf(
      93, 113, 34, 33, 114, 134, 200, 170, 174, 248,
      117, 186, 247, 208, 241, 184, 105, 157, 129, 130,
      196, 234, 230, 30, 45, 224, 245, 119, 19, 166,
      144, 11, 110, 78, 214, 180, 39, 159, 8, 98,
      149, 120, 54, 77, 163, 74, 125, 123, 46, 72,
      127, 212, 31, 15, 226, 221, 40, 81, 35, 199,
      36, 106, 1, 68, 97, 165, 251, 217, 61, 22,
      148, 137, 70, 41, 138, 12, 158, 231, 7, 155,
      190, 182, 96, 147, 218, 225, 92, 28, 122, 131,
      169, 228, 253, 79, 9, 52, 99, 13, 128, 104,
      222, 80, 197, 95, 203, 162, 116, 160, 167, 207,
      59, 62, 103, 250, 87, 58, 51, 177, 192, 152,
      239, 187, 55, 219, 20, 124, 132, 76, 175, 233,
      18, 17, 100, 37, 210, 44, 240, 173, 136, 115,
      171, 66, 145, 216, 26, 126, 139, 206, 83, 142,
      32, 172, 10, 112, 53, 42, 150, 195, 85, 227,
      188, 118, 102, 194, 154, 232, 65, 243, 84, 209,
      229, 198, 244, 193, 202, 75, 204, 5, 133, 179,
      60, 90, 57, 56, 50, 82, 211, 236, 4, 242,
      237, 181, 153, 185, 24, 178, 223, 86, 47, 161,
      176, 38, 156, 25, 48, 109, 14, 108, 91, 220,
      3, 213, 183, 121, 101, 255, 64, 88, 235, 69,
      189, 6, 254, 151, 29, 0, 2, 135, 249, 67,
      89, 73, 201, 63, 140, 49, 16, 164, 23, 238,
      252, 94, 191, 168, 205, 141, 27, 71, 43, 111,
      246, 107, 215, 146, 21, 143
    )

    /**
     * decodedStrings caches the decoded text at the same slot as its encoded piece, so each slot
     * is decoded at most once.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Both unpackStrings calls fill the same 18-slot array, and the second starts at the index
      // the first one returned.
      val strings = arrayOfNulls<String>(18)
      val count = unpackStrings("", '\u0015'.code, 81, strings, 0)
      unpackStrings("", '\u0019'.code, 58, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(18)
    }

    // Splits a packed blob into pieces, each prefixed by its length, and stores them after undoing the piece mask
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // The first piece's length is firstLength. After each piece, the code of the next char gives
      // the following length. For example, a piece of length 3 at offset 0 covers chars 0 to 2,
      // then packed[3] holds the next length and that piece starts at offset 4.
      var index = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        var position = 0
        do {
          // Each char at position p is xored with key xor UNPACK_KEYS[p % 7], so the mask repeats
          // every seven chars within a piece.
          chars[position] = (chars[position].code xor (key xor UNPACK_KEYS[position % 7])).toChar()
          position++
        }
        while (position < chars.size)
        target[index++] = String(chars).intern()
        offset += length
        // Reaching the end of the blob stops the loop and returns the next free index, which the
        // second call uses as its start.
        if (offset >= packed.length) return index
        length = packed[offset].code
        offset++
      }
    }

    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The 16-bit slot must fall inside the 18-entry arrays, otherwise the lookups below throw.
      val slot = (id xor key xor 0x421f) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded char picks a shift that seeds both running keys.
        val shift = DECODE_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        // If the subtraction goes below zero, 256 is added to wrap it into a byte: a low byte of
        // 10 with shift 30 gives -20, which becomes 236.
        var even = (mixed and 0xff) - shift
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        // Even and odd positions use separate running keys. After a char is unmasked, its key is
        // rotated right by 3 within 8 bits and xored with that unmasked char, so each char depends
        // on every earlier char of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning and caching mean later calls for this slot return the same instance without
        // decoding again.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
