/*
 * Runs a receive-and-forward loop over a ChannelConnection: each frame returned by receiveChannel
 * is passed straight to sendChannel until the scope is cancelled, the channel closes or a read
 * returns null. The listed shutdown exceptions are only logged, and any other failure may also go
 * to sendError. Cleanup then closes the channel, the send queue and the error queue, in that
 * order. Log texts come from a companion string table that is decoded on first use and cached.
 */
package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException
import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException

/**
 * Reads frames from the connection and hands them on while the scope is active and the channel is open.
 * The loop stops when no frame is returned or an exception occurs; some failures are passed to the
 * connection's error handling. Afterwards the channel and both queues are closed.
 */
internal class ReconnectLoop(private val connection: ChannelConnection) {
  /**
   * As an extension on CoroutineScope, isActive reads the scope's job, so cancellation is checked
   * before each read.
   */
  suspend fun CoroutineScope.run() {
    // toInt keeps only the low 32 bits of the literal; this one key is passed to every decrypt
    // call below.
    val key = 139705701340320L.toInt()
    connection.logger.info("${connection.name}${decrypt(994867525, 994845087, key)}")
    try {
      while (isActive && connection.channel.isOpen) {
        val initialFrame = connection.receiveChannel()
        // A null frame means no more input, so the loop ends normally and falls through to the
        // cleanup below.
        if (initialFrame == null) {
          connection.logger.info("${connection.name}${decrypt(994867524, -994842309, key)}")
          break
        }
        connection.sendChannel(initialFrame)
      }
    }
    catch (e: CancellationException) {
      connection.logger.info("${connection.name}${decrypt(994867527, -994851714, key)}")
    }
    catch (e: ClosedByInterruptException) {
      connection.logger.info("${connection.name}${decrypt(994867526, -994850317, key)}")
    }
    catch (e: InterruptedException) {
      connection.logger.info("${connection.name}${decrypt(994867521, -994837795, key)}")
    }
    catch (e: ClosedChannelException) {
      connection.logger.info("${connection.name}${decrypt(994867520, -994862873, key)}")
    }
    catch (e: NeedsReadException) {
      // NeedsReadException comes from the tlschannel library; like the four cases above, it is
      // logged but not passed to sendError.
      connection.logger.info("${connection.name}${decrypt(994867523, -994854739, key)}")
    }
    catch (t: Throwable) {
      val message = t.message
      connection.logger.info("${connection.name}${decrypt(994867522, -994847368, key)}$message")
      // Failures are reported further unless their message holds the marker text
      val currentMessage = t.message
      // A null message counts as not holding the marker, so such failures are always passed on.
      if (currentMessage == null || !currentMessage.contains(decrypt(994867533, 994869042, key))) {
        // Only non-IOException failures are logged at error level with the stack trace;
        // IOExceptions get just the info line that follows.
        if (t !is IOException) connection.logger.error("${connection.name}${decrypt(994867532, -994865364, key)}${t.message}", t)
        connection.logger.info("${connection.name}${decrypt(994867535, -994861519, key)}${t.message}")

        connection.sendError(t)
      }
    }
    // Each close, with its log line, sits in its own runCatching so a failure in one step does not
    // skip the later closes.
    runCatching {
      connection.logger.info("${connection.name}${decrypt(994867534, -994851448, key)}${connection.channel.hashCode()}" +
                             "${decrypt(994867529, -994841198, key)}${connection.channel.isOpen}")
      connection.channel.close()
    }
    runCatching {
      connection.logger.info("${connection.name}${decrypt(994867528, 994838679, key)}")
      connection.sendQueue.channel.close()
    }
    runCatching {
      connection.logger.info("${connection.name}${decrypt(994867531, -994858046, key)}")
      connection.errorQueue.channel.close()
    }
  }

  private companion object {
    /**
     * The seven values are cycled by index % 7 in unpack, so character 7 of a chunk reuses the
     * mask of character 0.
     */
    private val CHUNK_MASKS = intArrayOf(87, 10, 70, 75, 39, 34, 114)

    /**
     * Indexed in decrypt by the low byte of an entry's first character, which is why it has 256
     * entries.
     */
    private val DECODE_TABLE = intArrayOf(
      71, 133, 30, 39, 227, 200, 204, 64, 75, 87,
      69, 44, 41, 167, 121, 138, 175, 29, 70, 162,
      35, 24, 146, 86, 170, 174, 164, 47, 187, 124,
      208, 128, 218, 160, 134, 149, 7, 141, 176, 127,
      77, 114, 178, 82, 78, 113, 244, 81, 108, 126,
      237, 28, 14, 23, 216, 222, 139, 48, 6, 168,
      140, 230, 89, 13, 236, 49, 18, 159, 116, 224,
      101, 154, 88, 76, 238, 166, 55, 201, 125, 11,
      115, 112, 137, 196, 247, 181, 136, 183, 229, 100,
      31, 106, 195, 144, 17, 95, 213, 65, 253, 79,
      32, 156, 25, 0, 119, 221, 228, 240, 52, 246,
      84, 105, 251, 43, 16, 120, 211, 123, 38, 53,
      243, 241, 212, 188, 96, 190, 10, 242, 157, 143,
      249, 207, 15, 73, 130, 61, 233, 8, 99, 173,
      4, 223, 252, 34, 111, 68, 203, 27, 67, 158,
      225, 51, 189, 198, 60, 186, 147, 129, 66, 85,
      58, 54, 2, 72, 205, 235, 234, 231, 151, 192,
      217, 122, 150, 226, 37, 83, 20, 177, 56, 145,
      62, 74, 255, 172, 248, 214, 110, 171, 97, 40,
      179, 142, 103, 50, 152, 33, 193, 199, 135, 206,
      155, 109, 91, 92, 21, 148, 90, 184, 210, 245,
      102, 250, 153, 3, 26, 239, 1, 191, 194, 57,
      107, 202, 232, 161, 42, 182, 46, 22, 80, 5,
      131, 169, 209, 59, 94, 36, 163, 63, 93, 220,
      12, 165, 215, 197, 254, 9, 104, 117, 185, 19,
      45, 98, 132, 219, 180, 118,
    )

    /**
     * Both arrays share indexes: a slot in decryptedStrings stays null until decrypt fills it from
     * the same slot here.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(16)
      var count = 0
      // unpack returns the next free slot, so the second call appends after the first call's
      // entries.
      count = unpack("", '+'.code, 64, strings, count)
      unpack("", '3'.code, 97, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(16)
    }

    /**
     * Splits [blob] into length-prefixed chunks, unmasks each chunk and stores it in [out] from [start] on.
     * Returns the next free index in [out].
     */
    private fun unpack(blob: String, firstLength: Int, mask: Int, out: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        // position starts at -1, so the first chunk begins at 0; later the increment steps past
        // the length character, e.g. with firstLength 2 the chunk is 0..1, its length char is at 2
        // and the next chunk starts at 3.
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (mask xor CHUNK_MASKS[index % 7])).toChar()
          index++
        }
        while (index < chars.size)
        out[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) return count
        length = blob[position].code
      }
    }

    /** Decodes an entry of the string table once and caches the result. */
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of id xor key xor the constant are kept as the table index.
      val index = (id xor key xor 0xffffede5.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val offset = DECODE_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Both keys are wrapped into 0..255, e.g. a low byte of 10 with offset 30 gives -20, then
      // 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      // The odd key uses the second byte of seed xor key instead of the lowest one.
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within a byte (1 becomes 32) and mixed with the decoded
          // character, so each key depends on all earlier characters of its parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Caching means each entry is decoded only once per index.
      decryptedStrings[index] = result
      return result
    }
  }
}
