package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.f.C
import com.jetbrains.thinclient.connection.ClientState
import com.jetbrains.thinclient.connection.LinkConnector
import com.jetbrains.thinclient.connection.state.ConnectionHandler
import com.jetbrains.thinclient.connection2.LinkConnected
import com.jetbrains.thinclient.connection2.LinkFailed
import com.jetbrains.thinclient.connection2.ThinClientSession
import com.jetbrains.thinclient.connection2.VersionMismatch
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A collector for handling connection tracking requests within a coroutine flow.
 *
 * This class processes requests to establish or terminate connections and keeps
 * track of the currently running connection.
 *
 * @constructor Creates an instance of `ConnectionTrackerCollector`.
 * @param loop The instance of [LinkConnectionLoop] that is terminated when a connection cannot go on.
 * @param lastConnection A reference to the last established [LinkConnectionLoop.ConnectionProcess].
 * @param lastLink A reference to the last connected [URI].
 * @param scope The coroutine scope used for launching connection-related tasks.
 */
internal class ConnectionTrackerCollector(
  private val loop: LinkConnectionLoop,
  private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val scope: CoroutineScope,
) : FlowCollector<LinkRequest> {

  /**
   * Handles the emission of a connection request.
   * A new connection either updates the url of a still active connection or
   * establishes a new one; a disconnect cancels the current connection.
   * @param value The connection request containing the necessary information
   * about the connection to establish or terminate.
   */
  override suspend fun emit(value: LinkRequest) {
    when (value) {
      // New connection requested
      is LinkConnectionLoop.NewConnection -> {
        // the link changed: clear the flag and remember the new link
        val url = value.url
        if (lastLink.element != url) {
          C.j.M().M(false)
          lastLink.element = url
        }

        val term = lastConnection.element
        if (term != null && term.job.isActive) {
          // Connection is not closed so just push the update
          val state = term.urlFlow.value.url
          LinkConnectionLoop.logger.info(
            decodeString(-1597155002, -1597169347, IV.toInt()) + state +
              decodeString(-1597155003, -1597148013, IV.toInt()) + url
          )
          term.urlFlow.value = ClientState(url)
          return
        }

        val gridConfig = ConnectionFlowArguments(loop.userName, url)

        val result = LinkConnector.instance.connect(gridConfig)

        when (result) {
          is ThinClientSession -> {
            LinkConnectionLoop.logger.info(decodeString(-1597155008, -1597159542, IV.toInt()))
            val flow = MutableStateFlow(ClientState(url))
            lastConnection.element = LinkConnectionLoop.ConnectionProcess(
              urlFlow = flow,
              job = scope.launch(CoroutineName(decodeString(-1597154993, 1597153379, IV.toInt()))) {
                runConnectionTask(loop, flow, result)
              },
            )
          }

          is VersionMismatch -> {
            LinkConnectionLoop.logger.error(
              decodeString(-1597155006, 1597171359, IV.toInt()) + result.serverBuild +
                decodeString(-1597155007, 1597163696, IV.toInt()) + result.clientBuild
            )
            loop.terminate()
          }

          is LinkConnected -> {
            val connection = ConnectionHandler.instance.current().info()
            val tcId = connection.M()
            LinkConnectionLoop.logger.info(decodeString(-1597155004, -1597147020, IV.toInt()) + tcId)
            loop.terminate()
          }

          is LinkFailed -> {
            LinkConnectionLoop.logger.error(decodeString(-1597155005, 1597168299, IV.toInt()) + url)
            loop.terminate()
          }
        }
      }

      // Disconnect the current connection
      is LinkConnectionLoop.Disconnect -> {
        LinkConnectionLoop.logger.info(decodeString(-1597155001, -1597164983, IV.toInt()))
        lastConnection.element?.job?.cancelAndJoin()
        lastConnection.element = null
      }
    }
  }

  companion object {
    private const val IV: Long = 63154796296379L

    private val KEYS = intArrayOf(
      70, 51, 111,
      101, 40, 67,
      9
    )

    private val TABLE: IntArray = intArrayOf(
      145, 78, 239, 179, 19, 64, 147, 224, 136, 44, 111,
      207, 51, 252, 246, 54, 56, 47, 212, 200, 250,
      214, 63, 41, 40, 182, 115, 175, 65, 125, 28, 99,
      83, 144, 8, 91, 30, 15, 201, 211, 177, 228,
      188, 33, 197, 194, 22, 11, 190, 186, 199, 12,
      76, 205, 89, 38, 77, 90, 20, 5, 87, 153, 52,
      114, 178, 73, 162, 140, 171, 10, 106, 60, 101,
      223, 35, 70, 138, 232, 169, 209, 225, 240, 216,
      195, 156, 130, 139, 129, 57, 237, 192, 1, 198,
      181, 208, 84, 104, 163, 204, 254, 231, 219, 141,
      159, 160, 96, 143, 218, 59, 191, 68, 85, 122,
      157, 119, 173, 108, 0, 184, 72, 92, 222, 167, 32,
      6, 248, 24, 152, 168, 193, 50, 58, 27, 80,
      100, 94, 150, 249, 74, 131, 118, 26, 132, 134,
      116, 242, 124, 95, 120, 55, 185, 158, 123, 121,
      210, 176, 105, 127, 230, 128, 9, 166, 243, 71,
      48, 18, 79, 4, 235, 196, 234, 7, 86, 82, 39, 227,
      110, 97, 172, 206, 45, 66, 220, 245, 151, 170,
      221, 183, 36, 102, 189, 149, 154, 21, 31, 135,
      187, 165, 46, 93, 155, 236, 49, 103, 244, 61,
      247, 202, 253, 142, 16, 226, 17, 215, 117, 3, 25,
      29, 133, 34, 137, 43, 107, 255, 146, 98, 113, 88,
      69, 148, 180, 62, 67, 217, 251, 109, 42, 2, 238,
      37, 241, 53, 126, 229, 203, 23, 213, 164, 161, 14,
      112, 81, 13, 233, 75, 174
    )

    private val encodedStrings: Array<String?> = decodeStrings()

    private val decodedStrings: Array<String?> = arrayOfNulls<String?>(10)

    // Splits the two length-prefixed blobs into chunks and removes the first xor layer.
    private fun decodeStrings(): Array<String?> {
      val result = arrayOfNulls<String?>(10)
      var resultIndex = 0
      var s = ""
      var len = s.length
      var chunkLength = '6'.code
      var chunkStart = -1
      var xorKey = 56
      var secondBlob = false

      while (true) {
        chunkStart++
        val chars = s.substring(chunkStart, chunkStart + chunkLength).toCharArray()
        var i = 0

        do {
          chars[i] = (chars[i].code xor (xorKey xor KEYS[i % KEYS.size])).toChar()
          i++
        } while (i < chars.size)

        result[resultIndex++] = String(chars).intern()
        chunkStart += chunkLength
        if (chunkStart < len) {
          chunkLength = s[chunkStart].code
          continue
        }
        if (secondBlob) break

        s = ""
        len = s.length
        chunkLength = 15
        chunkStart = -1
        xorKey = 39
        secondBlob = true
      }

      return result
    }

    // Decodes a string of the table once and caches it.
    private fun decodeString(indexSeed: Int, keySeed: Int, key: Int): String {
      val index = (indexSeed xor key xor -24068) and 0xFFFF
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val tableIndex = TABLE[chars[0].code and 0xFF]
        var keyLow = ((keySeed xor key) and 0xFF) - tableIndex
        if (keyLow < 0) keyLow += 256

        var keyHigh = ((keySeed xor key) and 0xFFFF).ushr(8) - tableIndex
        if (keyHigh < 0) keyHigh += 256

        for (i in chars.indices) {
          val c = chars[i]
          if (i % 2 == 0) {
            chars[i] = (c.code xor keyLow).toChar()
            keyLow = ((keyLow.ushr(3) or (keyLow shl 5)) xor chars[i].code) and 0xFF
          } else {
            chars[i] = (c.code xor keyHigh).toChar()
            keyHigh = ((keyHigh.ushr(3) or (keyHigh shl 5)) xor chars[i].code) and 0xFF
          }
        }

        decodedStrings[index] = String(chars).intern()
      }

      return decodedStrings[index]!!
    }
  }
}
