/*
 * Serves one browser resource load by forwarding the request over an rd model and handing the
 * reply back to CEF in chunks. processRequest starts the resource-request call and, on success,
 * stores the response model and lets CEF continue. CEF then calls getResponseHeaders, which copies
 * that stored model. It repeatedly calls readResponse, which drains a shared byte buffer and asks
 * the model for the next data chunk once the buffer is empty. cancel ends the lifetime that both
 * remote calls are started on. A companion table turns numeric key triples into the registry key
 * and log strings, caching each decoded result.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

private val LOG = Logger.getInstance(FrontendCefResourceHandler::class.java)

@Suppress("OVERRIDE_DEPRECATION")
class FrontendCefResourceHandler(private val browserId: Int, private val model: RdCefBrowser, private val frame: RdCefFrame?, private val requestId: Long, private val callbackScheduler: IScheduler): CefResourceHandler {
  // Every remote call below is started on this lifetime, so terminating it in cancel ends whatever
  // call is still pending.
  private val lifetime = LifetimeDefinition()
  // Assigned only in the success branch of processRequest, so getResponseHeaders and readResponse
  // must not run before callback.Continue, or reading it throws.
  private lateinit var responseModel: RdCefResponse

  // The registry value is clamped to 1..1024 and defaults to 16, then scaled to bytes: the default
  // gives 16 * 1024 = 16384, and the limits give 1 KB to 1 MB.
  private val packetSize = Registry.intValue(decryptString(-1092861660 - 39657, -1092861660 - 38797, 130971825605361L.toInt()), 16, 1, 1024) * 1024
  // Flipping a fresh buffer sets its limit to 0, so remaining() starts at 0 and the first
  // readResponse call fetches a chunk instead of returning garbage.
  private val buffer = ByteBuffer.allocate(packetSize).flip()  // this buffer handles all requestes data
  // Set once a chunk fails to fill the buffer, meaning no further chunk is requested.
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decryptString(590863560 - 30102, 590863560 - 31065, 109194657713130L.toInt()) + request }

    val requestModel = RdCefResourceRequest(request.toModel(), frame)

    // The result handler runs on callbackScheduler, after this method has already returned true.
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, requestModel) { taskResult ->
      when (taskResult) {
        is RdTaskResult.Success -> {
          responseModel = taskResult.value
          log { decryptString(-990627060 - 31636, 990627060 + 27830, 84143694943138L.toInt()) + responseModel.printToString() }
          // A negative status is treated as a failed load and cancels the request, so
          // getResponseHeaders is not reached for it.
          if (responseModel.status < 0) {
            callback.cancel()
          } else {
            callback.Continue()
          }
        }

        is RdTaskResult.Cancelled -> {
          log { decryptString(347204430 + 4032, -347204430 - 4086, 87333517809621L.toInt()) }
          callback.cancel()
        }

        is RdTaskResult.Fault -> {
          log { decryptString(-1764464340 + 39903, -1764464340 + 45760, 83508813539799L.toInt()) }
          callback.cancel()
        }
      }
    }

    // Returning true tells CEF the request is handled; completion is signalled later through
    // callback.
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decryptString(-1530766530 + 52039, 1530766530 - 43991, 81631679122008L.toInt()) }

    val responseModel = this.responseModel

    // The rd error code is mapped back to CEF's enum by its numeric code.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    // associate keeps the last value when two headers share a name.
    response.headerMap = responseModel.headers.associate { it.name to it.value }

    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    // Data left from the last chunk is served first, up to what CEF asked for: with 5000 bytes
    // left and bytesToRead 4096, this call copies 4096 and the next copies 904.
    val remaining = buffer.remaining()
    if (remaining > 0) {
      val toRead = bytesToRead.coerceAtMost(remaining)
      buffer.get(dataOut, 0, toRead)
      bytesRead.set(toRead)
      log {
        decryptString(1736939640 - 35133, 1736939640 - 32210, 72862383252453L.toInt()) + toRead +
        decryptString(1736939640 - 35134, -1736939640 + 13545, 72862383252453L.toInt())
      }
      return true
    }
    // buffer is empty now
    bytesRead.set(0)
    // An empty buffer after the last chunk returns false, which ends the response for CEF.
    if (eof) {
      log { decryptString(-973063680 + 47086, 973063680 - 40105, 92944065322302L.toInt()) }
      return false
    }

    // we will wait for new data
    buffer.clear()
    log { decryptString(2076542010 - 5774, -2076542010 + 25971, 2059507777917L.toInt()) }

    // The chunk request passes the buffer capacity, and the handler refills the same buffer that
    // later readResponse calls drain.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { taskResult ->
      when (taskResult) {
        is RdTaskResult.Success -> {
          // read taskResultData
          val resultData = taskResult.value
          buffer.put(resultData)
          // A chunk shorter than the buffer leaves room and marks the end: with capacity 16384 and
          // 5000 bytes received, 11384 bytes remain, so eof becomes true. A chunk that exactly
          // fills the buffer triggers one more request.
          eof = buffer.hasRemaining()
          // flip sets limit to the bytes written and position to 0, so remaining() becomes the
          // chunk length.
          buffer.flip()

          log { decryptString(-1824887610 - 2321, 1824887610 + 8312, 88611295186790L.toInt()) + eof + "" }
          callback.Continue()
        }

        is RdTaskResult.Cancelled -> {
          log { decryptString(268300290 + 23805, 268300290 + 5433, 54601650921515L.toInt()) }
          callback.cancel()
        }

        is RdTaskResult.Fault -> {
          log { decryptString(1592369430 - 50687, -1592369430 + 45147, 12144575215554L.toInt()) }
          callback.cancel()
        }
      }
    }

    // Returning true while bytesRead is 0 tells CEF that data will follow once callback.Continue
    // is called.
    return true
  }

  override fun cancel() {
    log { decryptString(925747410 + 48971, 925878480 - 59108, 28667980883147L.toInt()) }
    lifetime.terminate()
  }

  // The message lambda is evaluated only when debug logging is on, so building the message costs
  // nothing otherwise.
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      val message = messageProvider()
      // One key decodes all three prefix pieces, which place browserId and requestId before the
      // message.
      val key = 33872455506671L.toInt()
      LOG.debug(decryptString(1951501230 + 43644, 1951501230 + 45726, key) + browserId +
                decryptString(1951501230 + 43643, -1951501230 - 62054, key) + requestId +
                decryptString(1951501230 + 43642, 1951501230 + 44960, key) + message)
    }
  }

  // Holds the string table that decryptString reads, built once when the class is first used.
  private companion object {
    // encoded string table, filled once from the packed blobs below
    private val encryptedStrings: Array<String?>
    // lazily decoded strings, same indices as encryptedStrings
    private val decryptedStrings: Array<String?>

    init {
      // The table has room for 31 entries, the same size as decryptedStrings, so any index
      // decryptString computes must stay below 31.
      val strings = arrayOfNulls<String>(31)
      var count = 0
      // each blob is a chain of chunks, every chunk followed by the length of the next one
      var blob = ""
      var length = blob.length
      // The starting chunk length, position and xor key differ for each of the two blobs.
      var chunkLength = 5
      var position = -1
      var xorKey = 16
      var secondBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          // Each character is xored with xorKey combined with a seven-step cycle picked by its
          // position in the chunk.
          val tableKey = when (j % 7) {
            0 -> 106
            1 -> 110
            2 -> 119
            3 -> 50
            4 -> 47
            5 -> 37
            else -> 121
          }
          chars[j] = (chars[j].code xor (xorKey xor tableKey)).toChar()
          j++
        } while (j < chars.size)
        // Interning makes equal decoded strings share one instance.
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < length) {
          // The character right after a chunk gives the length of the next one, so the position
          // always skips one extra char.
          chunkLength = blob[position].code
          continue
        }
        // After the second blob is exhausted the loop stops; after the first, it restarts on the
        // second blob with its own length and key.
        if (secondBlob) {
          break
        }
        secondBlob = true
        blob = ""
        length = blob.length
        chunkLength = 19
        position = -1
        xorKey = 108
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(31)
    }

    /**
     * Decodes each table entry at most once and returns the cached string on later calls.
     */
    fun decryptString(indexKey: Int, streamKey: Int, callKey: Int): String {
      // Only the low 16 bits form the index, so the three xored keys must combine to a slot number
      // below 31.
      val index = (indexKey xor callKey xor 0xffffacc8.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first character's low byte picks an offset from a fixed 256-entry table, with 255
        // mapped to the else branch.
        val offset = when (chars[0].code and 0xff) {
          0 -> 206; 1 -> 105; 2 -> 116; 3 -> 207; 4 -> 78; 5 -> 203; 6 -> 53; 7 -> 85
          8 -> 30; 9 -> 222; 10 -> 135; 11 -> 126; 12 -> 238; 13 -> 125; 14 -> 191; 15 -> 250
          16 -> 150; 17 -> 180; 18 -> 35; 19 -> 241; 20 -> 237; 21 -> 137; 22 -> 145; 23 -> 79
          24 -> 73; 25 -> 61; 26 -> 169; 27 -> 120; 28 -> 234; 29 -> 66; 30 -> 118; 31 -> 225
          32 -> 106; 33 -> 55; 34 -> 47; 35 -> 131; 36 -> 252; 37 -> 158; 38 -> 7; 39 -> 202
          40 -> 29; 41 -> 221; 42 -> 181; 43 -> 245; 44 -> 31; 45 -> 220; 46 -> 109; 47 -> 218
          48 -> 182; 49 -> 60; 50 -> 110; 51 -> 103; 52 -> 10; 53 -> 155; 54 -> 40; 55 -> 57
          56 -> 88; 57 -> 146; 58 -> 75; 59 -> 63; 60 -> 176; 61 -> 179; 62 -> 163; 63 -> 253
          64 -> 129; 65 -> 223; 66 -> 25; 67 -> 48; 68 -> 251; 69 -> 19; 70 -> 104; 71 -> 9
          72 -> 2; 73 -> 90; 74 -> 214; 75 -> 239; 76 -> 247; 77 -> 87; 78 -> 38; 79 -> 240
          80 -> 174; 81 -> 98; 82 -> 178; 83 -> 21; 84 -> 62; 85 -> 242; 86 -> 165; 87 -> 170
          88 -> 224; 89 -> 186; 90 -> 6; 91 -> 151; 92 -> 198; 93 -> 27; 94 -> 249; 95 -> 211
          96 -> 34; 97 -> 111; 98 -> 144; 99 -> 17; 100 -> 68; 101 -> 26; 102 -> 69; 103 -> 46
          104 -> 193; 105 -> 1; 106 -> 18; 107 -> 134; 108 -> 24; 109 -> 108; 110 -> 113; 111 -> 236
          112 -> 201; 113 -> 167; 114 -> 43; 115 -> 95; 116 -> 188; 117 -> 171; 118 -> 219; 119 -> 119
          120 -> 161; 121 -> 235; 122 -> 15; 123 -> 254; 124 -> 91; 125 -> 142; 126 -> 39; 127 -> 50
          128 -> 175; 129 -> 94; 130 -> 208; 131 -> 160; 132 -> 58; 133 -> 80; 134 -> 12; 135 -> 32
          136 -> 143; 137 -> 213; 138 -> 133; 139 -> 86; 140 -> 4; 141 -> 166; 142 -> 102; 143 -> 71
          144 -> 183; 145 -> 23; 146 -> 5; 147 -> 28; 148 -> 228; 149 -> 127; 150 -> 159; 151 -> 230
          152 -> 149; 153 -> 83; 154 -> 140; 155 -> 210; 156 -> 114; 157 -> 184; 158 -> 81; 159 -> 194
          160 -> 115; 161 -> 92; 162 -> 197; 163 -> 51; 164 -> 44; 165 -> 67; 166 -> 65; 167 -> 3
          168 -> 147; 169 -> 139; 170 -> 54; 171 -> 20; 172 -> 173; 173 -> 82; 174 -> 8; 175 -> 248
          176 -> 152; 177 -> 59; 178 -> 22; 179 -> 93; 180 -> 216; 181 -> 162; 182 -> 122; 183 -> 36
          184 -> 121; 185 -> 209; 186 -> 100; 187 -> 217; 188 -> 33; 189 -> 56; 190 -> 233; 191 -> 189
          192 -> 192; 193 -> 76; 194 -> 64; 195 -> 148; 196 -> 84; 197 -> 141; 198 -> 187; 199 -> 195
          200 -> 199; 201 -> 244; 202 -> 215; 203 -> 11; 204 -> 97; 205 -> 153; 206 -> 70; 207 -> 112
          208 -> 77; 209 -> 72; 210 -> 204; 211 -> 117; 212 -> 124; 213 -> 205; 214 -> 185; 215 -> 255
          216 -> 107; 217 -> 16; 218 -> 74; 219 -> 101; 220 -> 229; 221 -> 190; 222 -> 89; 223 -> 196
          224 -> 164; 225 -> 41; 226 -> 14; 227 -> 154; 228 -> 156; 229 -> 226; 230 -> 172; 231 -> 123
          232 -> 96; 233 -> 49; 234 -> 37; 235 -> 130; 236 -> 138; 237 -> 231; 238 -> 157; 239 -> 42
          240 -> 45; 241 -> 232; 242 -> 177; 243 -> 200; 244 -> 227; 245 -> 136; 246 -> 132; 247 -> 212
          248 -> 13; 249 -> 0; 250 -> 243; 251 -> 128; 252 -> 99; 253 -> 246; 254 -> 52
          else -> 168
        }
        // The low byte of the combined keys seeds even positions and the next byte seeds odd ones,
        // each reduced by offset modulo 256.
        val keys = streamKey xor callKey
        var evenKey = (keys and 0xff) - offset
        // Wrapping keeps the key in 0..255: with a low byte of 10 and offset 30, 10 - 30 = -20
        // becomes 236.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((keys and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // even and odd positions use separate rolling keys fed by the decoded chars
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the decoded char: for key
            // 16 and char code 65, (2 or 512) xor 65 = 579, masked to 67.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Cached under the same index, so later calls skip decoding.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
