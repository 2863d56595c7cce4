/*
 * Adds causality metadata to outgoing RPC call requests and waits on causality data in incoming
 * call results. For outgoing requests, withClock runs and then withPatchEngine. Each returns the
 * request unchanged when its precondition fails; otherwise it returns a copy with one more
 * JSON-encoded meta entry. For incoming results, a clock found in the result meta is decoded and
 * awaited, and a timeout becomes RpcCausalityTimeout. Meta keys and log texts come from decrypt,
 * which decodes entries of encryptedStrings using keyTable and caches them in decryptedStrings.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage.CallRequest
import fleet.rpc.core.RpcMessage.CallResult
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Attaches the client clock and patch engine synchronization data to outgoing requests,
 * and awaits the clock carried by call results before they are handed back to the caller.
 */
internal object ClientCausalityRequestInterceptor : RpcInterceptor {

  /**
   * The patch-engine step receives the output of the clock step, so a request can gain both
   * entries, one of them, or none.
   */
  override suspend fun interceptCallRequest(request: CallRequest): CallRequest {
    return request.withClock().withPatchEngine()
  }

  private suspend fun CallRequest.withClock(): CallRequest {
    // A coroutine marked with WithoutCausalityContextElement opts out, and its request goes out
    // without a clock.
    if (coroutineContext[WithoutCausalityContextElement] != null) {
      return this
    }

    // db() needs a bound DbContext, so this check lets calls made outside a database context pass
    // through instead of failing.
    if (!DbContext.isBound()) {
      return this
    }

    // With no client clock there is nothing to send. The clock is compressed before encoding.
    // Using + on meta builds a new map, so copy returns a new request and leaves this one as it
    // was.
    val clock = db().getClientClock() ?: return this
    val clockElement = Json.encodeToJsonElement(clockSerializer, clock.compressed())
    return copy(meta = meta + (decrypt(900581970 + 4649, -900581970 - -11059, 39484534934330L.toInt()) to clockElement))
  }

  private fun CallRequest.withPatchEngine(): CallRequest {
    // Without a frontend session that is not yet disposed, there is no executor to ask, so the
    // request is left untouched.
    val frontendSession = ApplicationManager.getApplication().getFrontendSessionOrNull()?.takeIf { !it.isDisposed } ?: return this
    val executor = FrontendAsyncRequestExecutor.getInstance(frontendSession)

    // -1 means there is no queued request, so there is nothing to attach.
    val lastRequestId = executor.lastQueuedRequest
    if (lastRequestId == -1L) {
      return this
    }

    // Only the id of the last queued request is sent, wrapped in PatchEngineSynchronizationData.
    val patchEngineSynchronizationData = PatchEngineSynchronizationData(lastRequestId)
    val patchEngineDataJsonElement = Json.encodeToJsonElement(patchEngineSerializer, patchEngineSynchronizationData)
    return copy(meta = meta + (decrypt(1961724690 - 8656, -1961724690 - -16772, 21511157939713L.toInt()) to patchEngineDataJsonElement))
  }

  /**
   * Suspends until clock.await() returns. A result with no clock entry, or one whose entry decodes
   * to JSON null, returns at once.
   */
  override suspend fun interceptCallResult(displayName: String, result: CallResult) {
    result.meta[decrypt(230683200 + 8278, 230683200 + 34661, 41012873397714L.toInt())]?.let { jsonClock ->
      val clock = Json.decodeFromJsonElement(clockSerializer, jsonClock) ?: return
      // Checking isTraceEnabled first avoids building the message, including the Transactor read
      // from the coroutine context, when tracing is off.
      if (log.isTraceEnabled) {
        log.trace(decrypt(230683200 + 8279, 230683200 + 25378, 41012873397714L.toInt()) + coroutineContext[Transactor] +
                  decrypt(230683200 + 8276, -230683200 - 29704, 41012873397714L.toInt()) + clock)
      }
      try {
        clock.await()
      }
      catch (e: TimedOutWaitingForClockException) {
        log.warn(e) { displayName + decrypt(230683200 + 8277, 230683200 + 15108, 41012873397714L.toInt()) }
        throw RpcCausalityTimeout(decrypt(230683200 + 8282, 230683200 + 27725, 41012873397714L.toInt()), e)
      }
    }
  }

  private val log = KLoggers.logger(ClientCausalityRequestInterceptor::class)
  /**
   * Both serializers are nullable, so a JSON null decodes to null instead of failing.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  /**
   * unpackStrings picks one of these seven masks by character position modulo 7.
   */
  private val chunkMasks = intArrayOf(43, 96, 104, 21, 126, 46, 102)

  private val encryptedStrings: Array<String> = (unpackStrings("", 47, 22) + unpackStrings("", 39, 17)).toTypedArray()

  /**
   * decrypt fills this cache lazily, one entry per slot, and its size limits the valid slots.
   */
  private val decryptedStrings = arrayOfNulls<String>(10)

  private val keyTable = intArrayOf(
    35, 218, 191, 75, 226, 56, 46, 118, 2, 227,
    79, 54, 22, 4, 192, 104, 148, 1, 136, 44,
    223, 231, 146, 145, 68, 179, 39, 92, 198, 166,
    121, 119, 174, 115, 111, 50, 252, 87, 171, 195,
    235, 58, 11, 90, 76, 233, 96, 205, 37, 93,
    238, 7, 55, 10, 149, 203, 16, 120, 61, 173,
    248, 220, 73, 199, 41, 43, 5, 240, 77, 131,
    8, 71, 59, 51, 187, 27, 194, 234, 157, 14,
    200, 176, 24, 170, 139, 239, 221, 188, 152, 243,
    250, 230, 181, 94, 236, 21, 147, 88, 122, 245,
    70, 49, 95, 184, 99, 19, 189, 60, 116, 228,
    91, 242, 113, 101, 38, 182, 74, 82, 155, 150,
    86, 210, 36, 85, 100, 57, 89, 66, 42, 151,
    138, 168, 154, 153, 108, 126, 209, 3, 232, 102,
    207, 237, 129, 255, 32, 175, 110, 208, 180, 128,
    105, 64, 185, 52, 25, 167, 177, 17, 206, 123,
    215, 196, 222, 134, 229, 190, 26, 211, 23, 125,
    114, 112, 204, 12, 34, 217, 144, 62, 251, 241,
    193, 127, 142, 130, 117, 20, 28, 216, 106, 165,
    65, 140, 80, 247, 143, 183, 29, 97, 162, 161,
    178, 81, 13, 225, 63, 156, 33, 158, 172, 160,
    98, 254, 0, 244, 53, 124, 69, 141, 31, 109,
    133, 78, 107, 224, 202, 246, 164, 137, 132, 83,
    169, 9, 214, 103, 40, 72, 159, 48, 6, 186,
    135, 45, 18, 213, 47, 253, 84, 201, 30, 249,
    67, 212, 197, 163, 15, 219,
  )

  // Each chunk of the packed table is followed by a char holding the length of the next chunk.
  private fun unpackStrings(packed: String, firstLength: Int, key: Int): List<String> {
    // Each chunk is XORed char by char with key XOR the mask for that position, then interned and
    // collected. The loop ends once start reaches the end of packed.
    val strings = ArrayList<String>()
    var length = firstLength
    var start = 0
    while (true) {
      val chars = packed.substring(start, start + length).toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (key xor chunkMasks[j % 7])).toChar()
      }
      strings.add(String(chars).intern())
      start += length
      if (start >= packed.length) {
        break
      }
      length = packed[start].code
      start++
    }
    return strings
  }

  private fun decrypt(id: Int, seed: Int, salt: Int): String {
    // The slot comes from id XOR salt XOR a constant, masked to 16 bits. It indexes both arrays,
    // and a string already in the cache is returned without decoding again.
    val slot = (id xor salt xor 0x1740) and 0xffff
    decryptedStrings[slot]?.let { return it }

    val chars = encryptedStrings[slot].toCharArray()
    // The low byte of the first char picks a key from keyTable. Two running keys come from
    // subtracting that key from the low and high bytes of seed XOR salt, adding 256 when the
    // result is negative. For example, with a low byte of 10 and a key of 35, 10 − 35 = −25, and
    // −25 + 256 = 231.
    val key = keyTable[chars[0].code and 0xff]
    val mixed = seed xor salt
    var evenKey = (mixed and 0xff) - key
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - key
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even positions use evenKey and odd positions use oddKey. After each char, its key is rotated
    // right by 3 within a byte and XORed with the decoded char, so each key depends on all earlier
    // chars of the same parity.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    // Interning and caching mean later calls for the same slot return this same instance.
    val decoded = String(chars).intern()
    decryptedStrings[slot] = decoded
    return decoded
  }
}
