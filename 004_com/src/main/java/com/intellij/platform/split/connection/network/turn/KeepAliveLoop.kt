/*
 * Runs a suspending loop that waits a fixed delay, then checks the TurnClient's active allocation,
 * refreshes it when due and re-binds peer channels whose permissions need refreshing. The loop
 * sets the client's running flag on entry and stops once the given Lifetime is no longer alive at
 * the top of an iteration. Failures in one round are logged and the loop goes on, while
 * interruption, cancellation or other errors escaping the loop end it. Log texts come from a
 * companion that unpacks encoded strings at class init and decodes each on first use.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress

// Periodically refreshes the active TURN allocation and the channel bindings of its peers
class KeepAliveLoop(
  private val client: TurnClient,
  private val lifetime: Lifetime,
  private val refreshDelay: Duration,
) {
  private val logger = TurnClient.logger

  suspend fun run() {
    client.isKeepAliveThreadRunning.set(true)
    logger.info(decode(-588181417, -588159877))
    try {
      while (true) {
        // Checked only before the delay, so a lifetime ending during the wait still lets that
        // round run.
        if (lifetime.isNotAlive) {
          logger.info(decode(-588181410, -588161704))
          break
        }
        // The delay comes first, so the first check happens one refreshDelay after start;
        // cancelling the coroutine here ends the loop through the CancellationException handler.
        delay(refreshDelay)
        logger.debug { decode(-588181418, -588180481) }
        val alloc = client.activeAllocationOrNull
        logger.debug { decode(-588181419, 588155314) + alloc?.relayedAddress }
        // A missing or ended allocation just skips this round; later rounds keep checking.
        if (alloc == null) {
          logger.info(decode(-588181420, 588153208))
          continue
        }
        if (alloc.lifetime.isNotAlive) {
          logger.info(decode(-588181421, 588178047))
          continue
        }
        // Catching here keeps one failed refresh or bind from stopping the loop.
        try {
          keepAliveOnce(alloc)
        }
        catch (e: TurnError) {
          logger.error(decode(-588181424, 588160245) + e.message, e)
        }
        catch (e: Throwable) {
          logger.error(decode(-588181409, 588160861) + e.message, e)
        }
      }
    }
    catch (e: InterruptedException) {
      logger.info(decode(-588181411, 588155671))
    }
    catch (e: CancellationException) {
      logger.info(decode(-588181412, -588179625))
    }
    catch (e: Throwable) {
      logger.error(decode(-588181413, 588180163) + e.message, e)
    }
  }

  /**
   * If refreshAllocation throws, the channel pass is skipped for this round. Each peer due for
   * refresh is re-bound with its existing channel number and its address over UDP.
   */
  private suspend fun keepAliveOnce(alloc: AllocationInfo) {
    if (alloc.isRefreshRequired) client.refreshAllocation()

    logger.debug { decode(-588181422, 588158538) }
    client.socket.peersByChannel.values.forEach { permission ->
      if (permission.isRefreshRequired) {
        client.channelBind(permission.channelNumber, TransportAddress(permission.peerAddress, Transport.UDP))
      }
    }
  }

  // Log messages are stored encoded and decoded on first use
  private companion object {
    private val KEY = 68448305615306L.toInt()
    private val CHAR_KEYS = intArrayOf(1, 31, 112, 100, 71, 19, 117)
    private val SEED_TABLE = intArrayOf(
      30, 53, 210, 108, 156, 208, 62, 88, 122, 155,
      194, 79, 204, 38, 242, 63, 44, 148, 114, 165,
      152, 244, 94, 225, 34, 142, 196, 61, 58, 17,
      5, 112, 57, 215, 233, 42, 173, 139, 71, 150,
      147, 72, 75, 15, 154, 103, 239, 78, 9, 226,
      74, 54, 132, 68, 206, 221, 223, 143, 163, 160,
      111, 232, 21, 23, 161, 101, 24, 105, 47, 241,
      200, 6, 92, 1, 82, 70, 198, 205, 121, 157,
      240, 117, 18, 171, 247, 238, 248, 7, 187, 87,
      96, 136, 246, 243, 3, 138, 216, 45, 50, 166,
      130, 203, 185, 169, 48, 231, 137, 90, 29, 8,
      129, 164, 127, 135, 214, 134, 10, 124, 116, 158,
      183, 13, 66, 120, 95, 170, 179, 201, 52, 2,
      176, 131, 133, 80, 39, 20, 181, 245, 224, 188,
      46, 49, 128, 162, 209, 217, 182, 28, 11, 193,
      77, 125, 207, 73, 254, 98, 190, 65, 195, 230,
      84, 140, 250, 213, 149, 69, 4, 97, 110, 192,
      81, 145, 55, 212, 31, 19, 144, 252, 43, 189,
      89, 177, 202, 175, 22, 113, 255, 107, 32, 85,
      64, 41, 172, 167, 119, 153, 33, 227, 126, 76,
      123, 67, 218, 35, 180, 37, 12, 109, 14, 251,
      26, 16, 115, 211, 93, 36, 229, 159, 191, 141,
      184, 102, 83, 99, 178, 222, 219, 100, 118, 249,
      197, 234, 168, 40, 86, 235, 56, 186, 237, 146,
      27, 220, 91, 151, 59, 106, 60, 199, 236, 253,
      104, 174, 228, 51, 25, 0,
    )
    /**
     * Both arrays share one slot index: unpack fills the encoded side and decode fills the other
     * lazily.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(14)
    private val decodedStrings: Array<String?> = arrayOfNulls(14)

    init {
      val count = unpack("", '8'.code, 8, 0)
      // Starts at the slot count the first call returned, so both blobs fill consecutive slots.
      unpack("", '='.code, 73, count)
    }

    /**
     * Reads length-prefixed segments: the first length is passed in, and each later length is the
     * char right after the previous segment. Each char is XORed with mask combined with a key
     * cycling through CHAR_KEYS, then stored in the next slot. Returns the next free slot.
     */
    private fun unpack(blob: String, firstLength: Int, mask: Int, start: Int): Int {
      var count = start
      var index = -1
      var length = firstLength
      while (true) {
        index++
        val chars = blob.substring(index, index + length).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (mask xor CHAR_KEYS[j % 7])).toChar()
          j++
        }
        while (j < chars.size)
        encodedStrings[count++] = String(chars).intern()
        index += length
        if (index >= blob.length) return count
        length = blob[index].code
      }
    }

    private fun decode(id: Int, seed: Int): String {
      // Combines id with KEY and keeps 16 bits to pick the slot.
      val index = (id xor KEY xor 0x19d) and 0xffff
      decodedStrings[index]?.let { return it }
      // Fails with an exception if unpack never filled this slot.
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = SEED_TABLE[chars[0].code and 0xff]
      val mixed = seed xor KEY
      // Both byte keys are lowered by the same table offset and wrapped back into 0 to 255.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key rotates right by 3 within a byte and mixes in the decoded char, so each char
          // depends on the earlier chars at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Cached, so later calls with the same id return before decoding.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
