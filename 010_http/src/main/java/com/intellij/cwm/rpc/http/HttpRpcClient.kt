/*
 * Sends the client's RPC operations (connect, disconnect, calls, messages, ping and token
 * exchange) to an HTTP endpoint. Each public method builds a request object from the current uri,
 * and performRequest or a direct executeRequest call hands that request's route path, URIs,
 * method, headers, decoder, response class and success check to executeRequest. Only the first
 * element of executeRequest's result is returned. connect and disconnect retry with a legacy
 * request shape after an IOException and log other failures instead of throwing. Log and exception
 * messages come from a string table in the companion object that is decoded on first use and
 * cached.
 */
package com.intellij.cwm.rpc.http

import com.intellij.cwm.rpc.http.requests.ConnectRequest
import com.intellij.cwm.rpc.http.requests.DisconnectRequest
import com.intellij.cwm.rpc.http.requests.ExchangeTokenRequest
import com.intellij.cwm.rpc.http.requests.HttpRequest
import com.intellij.cwm.rpc.http.requests.LegacyConnectRequest
import com.intellij.cwm.rpc.http.requests.LegacyDisconnectRequest
import com.intellij.cwm.rpc.http.requests.PingRequest
import com.intellij.cwm.rpc.http.requests.RpcCallRequest
import com.intellij.cwm.rpc.http.requests.SendMessageRequest
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ConnectData
import com.jetbrains.codeWithMe.model.DisconnectData
import com.jetbrains.codeWithMe.model.Identity
import com.jetbrains.codeWithMe.model.LegacyConnectData
import com.jetbrains.codeWithMe.model.LegacyDisconnectData
import com.jetbrains.codeWithMe.model.MessageRequest
import com.jetbrains.codeWithMe.model.MessageResponse
import com.jetbrains.codeWithMe.model.PingData
import com.jetbrains.codeWithMe.model.ProtocolSerialization
import com.jetbrains.codeWithMe.model.RpcRequest
import com.jetbrains.codeWithMe.model.RpcResponse
import com.jetbrains.codeWithMe.model.TokenExchangeResult
import com.jetbrains.codeWithMe.model.TransportType
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import kotlinx.serialization.decodeFromString

/**
 * The endpoint is kept as a private property so its subtype can be checked per operation, since
 * session data and token exchange need different endpoint kinds.
 */
class HttpRpcClient(private val endpoint: RpcEndpoint) : BaseHttpRpcClient(endpoint), RpcClient {

  /**
   * A new URI is parsed from endpoint.url on every read, so a malformed URL raises
   * URISyntaxException from every request builder rather than once at construction.
   */
  override val uri: URI
    @Throws(URISyntaxException::class)
    get() = URI(endpoint.url)

  /**
   * The return is void; a wrong endpoint type throws, an I/O failure triggers the legacy retry,
   * and any other failure of the current request is only logged.
   */
  override fun connect(transport: TransportType, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    // The check sits outside the try so this IllegalArgumentException reaches the caller instead
    // of being swallowed by the Throwable handler.
    if (endpoint !is SessionEndpoint) throw IllegalArgumentException(decodeString(-1796907323, -1796914662, 77930384670082L.toInt()))

    try {
      // Moniker and subject are wrapped in Identity only when non-null, so absent values stay null
      // in the payload.
      val connectData = ConnectData(
        (endpoint as SessionEndpoint).clientInfo,
        (endpoint as SessionEndpoint).sessionInfo,
        transport,
        connectionClientId,
        connectedClientMoniker?.let(::Identity),
        connectedUserSubject?.let(::Identity),
      )
      val request = ConnectRequest(uri, connectData)
      // The decoded EmptyResponse is discarded; success is decided by the request's own
      // checkRequestSucceeded.
      performRequest<EmptyResponse>(request)
    } catch (e: IOException) {
      // An I/O failure of the current request falls back to the legacy request
      logger.info(decodeString(-1796907326, 1796924349, 77930384670082L.toInt()), e)
      // The legacy payload carries only transport and client id, so client, session and identity
      // data are not sent on this path.
      val request = LegacyConnectRequest(uri, LegacyConnectData(transport, connectionClientId))
      val format = ProtocolSerialization.format()
      // This calls executeRequest directly, so a 404 here stays an ErrorHttpResponseException, and
      // any exception from this fallback propagates because the sibling Throwable handler does not
      // cover code inside a catch block.
      executeRequest(
        request.route.path,
        request.initiationRequestUri,
        request.method,
        request.pollUri,
        request.headers,
        { format.decodeFromString<EmptyResponse>(it) },
        EmptyResponse::class,
        request.checkRequestSucceeded
      )
    } catch (e: Throwable) {
      // Non-I/O failures of the current request end here, so connect returns normally after them.
      logger.warn(decodeString(-1796907325, 1796925361, 77930384670082L.toInt()), e)
    }
  }

  /**
   * This follows the same flow as connect: an endpoint check, the current request, a legacy retry
   * on IOException, and a logged, swallowed failure otherwise.
   */
  override fun disconnect(
    transport: TransportType,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?
  ) {
    if (endpoint !is SessionEndpoint) throw IllegalArgumentException(decodeString(-1762757799, 1762758089, 115322404081684L.toInt()))

    try {
      val disconnectData = DisconnectData(
        (endpoint as SessionEndpoint).clientInfo,
        (endpoint as SessionEndpoint).sessionInfo,
        transport,
        connectionTimeMs,
        disconnectReason,
        connectionClientId,
        disconnectedClientMoniker?.let(::Identity),
        disconnectedUserSubject?.let(::Identity)
      )
      val request = DisconnectRequest(uri, disconnectData)
      performRequest<EmptyResponse>(request)
    } catch (e: IOException) {
      // An I/O failure of the current request falls back to the legacy request
      logger.info(decodeString(-1762757798, 1762786275, 115322404081684L.toInt()), e)
      // The legacy shape keeps duration, reason and client id but drops client, session and
      // identity data.
      val request = LegacyDisconnectRequest(
        uri,
        LegacyDisconnectData(transport, connectionTimeMs, disconnectReason, connectionClientId)
      )
      val format = ProtocolSerialization.format()
      executeRequest(
        request.route.path,
        request.initiationRequestUri,
        request.method,
        request.pollUri,
        request.headers,
        { format.decodeFromString<EmptyResponse>(it) },
        EmptyResponse::class,
        request.checkRequestSucceeded
      )
    } catch (e: Throwable) {
      logger.warn(decodeString(-1762757797, -1762781945, 115322404081684L.toInt()), e)
    }
  }


  /**
   * There is no endpoint type check here, so any RpcEndpoint can issue calls; a 404 surfaces as
   * EndpointNotFoundException.
   */
  override fun sendRequest(request: RpcRequest): RpcResponse {
    val toHttpRequest = RpcCallRequest(uri, request)
    return performRequest<RpcResponse>(toHttpRequest)
  }

  override fun sendMessage(request: MessageRequest): MessageResponse {
    val toHttpRequest = SendMessageRequest(uri, request)
    return performRequest<MessageResponse>(toHttpRequest)
  }

  /**
   * Unlike connect and disconnect, every failure propagates to the caller, so callers see
   * EndpointNotFoundException when the route is missing.
   */
  override fun ping() {
    if (endpoint !is SessionEndpoint) throw IllegalArgumentException(decodeString(-351592853, 351592699, 70604615810342L.toInt()))

    val request = PingRequest(
      uri,
      PingData((endpoint as SessionEndpoint).clientInfo, (endpoint as SessionEndpoint).sessionInfo)
    )
    performRequest<EmptyResponse>(request)
  }

  /**
   * Requires a OneTimeTokenEndpoint, not a session one.
   */
  override fun exchangeToken(oneTimeToken: String): TokenExchangeResult {
    if (endpoint !is OneTimeTokenEndpoint) throw IllegalArgumentException(decodeString(2121083518, 2121077307, 95084107090229L.toInt()))

    val request = ExchangeTokenRequest(uri, oneTimeToken)
    val format = ProtocolSerialization.format()
    // This goes directly to executeRequest, bypassing performRequest, so a 404 is not converted to
    // EndpointNotFoundException.
    return executeRequest(
      request.route.path,
      request.initiationRequestUri,
      request.method,
      request.pollUri,
      request.headers,
      { format.decodeFromString<TokenExchangeResult>(it) },
      TokenExchangeResult::class,
      request.checkRequestSucceeded
    ).first
  }

  // A 404 response is reported as EndpointNotFoundException
  private inline fun <reified TResp> performRequest(request: HttpRequest<*>): TResp =
    try {
      // Because TResp is reified, the call site's type argument supplies both the decoder target
      // and the class token passed alongside it.
      val format = ProtocolSerialization.format()
      executeRequest(
        request.route.path,
        request.initiationRequestUri,
        request.method,
        request.pollUri,
        request.headers,
        { format.decodeFromString<TResp>(it) },
        TResp::class,
        request.checkRequestSucceeded
      ).first
    } catch (e: ErrorHttpResponseException) {
      // Only status 404 is rewritten, keeping the presentable message and the original as cause;
      // every other code is rethrown unchanged.
      if (e.responseCode == 404) throw EndpointNotFoundException(e.presentableMessage, e)
      throw e
    }

  /**
   * Holds two parallel 17-slot arrays: the encoded entries and a cache of their decoded forms,
   * filled lazily by decodeString.
   */
  private companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(17)
      val count = unpackSegment("", 13, 93, strings, 0)
      // The second segment writes its entries starting at the count returned by the first, so the
      // two fill adjacent slots.
      unpackSegment("", 54, 57, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(17)
    }

    // Splits a length-prefixed segment into table entries, each xor-masked with the segment key
    private fun unpackSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // The returned count is the next free slot in target, so the value returned equals start
      // plus the number of entries written.
      var count = start
      var position = -1
      var length = firstLength
      val dataLength = data.length
      while (true) {
        // The first increment brings position from -1 to 0; later increments skip the
        // one-character length prefix of the next entry.
        position++
        val chars = data.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the segment key combined with segmentMask(index), so the
          // mask pattern repeats every seven characters of an entry.
          chars[index] = (chars[index].code xor (key xor segmentMask(index))).toChar()
          index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        position += length
        // Parsing stops once the position reaches the end of the data; otherwise the character at
        // the position is read as the next entry's length.
        if (position >= dataLength) return count
        length = data[position].code
      }
    }

    /**
     * A fixed seven-value cycle indexed by character position modulo 7.
     */
    private fun segmentMask(index: Int): Int =
      when (index % 7) {
        0 -> 104
        1 -> 20
        2 -> 121
        3 -> 80
        4 -> 22
        5 -> 39
        else -> 60
      }

    // Decodes an entry of the string table once and caches it
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of id xor key xor a constant, and it must fall in 0..16 or the
      // array access throws.
      val slot = (id xor key xor 0x6344) and 0xffff
      // A non-null cache entry is returned directly, so each slot is decoded at most once in a
      // single thread.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The first character's low byte, passed through substitution, gives a shift that lowers
        // both starting keys.
        val shift = substitution(chars[0].code and 0xff)
        val mixed = seed xor key
        // The even key comes from the low byte of seed xor key and the odd key from its second
        // byte; each has the shift subtracted and is wrapped back into 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // After each step the key is rotated right by 3 within 8 bits and XORed with the
            // decoded character; for example key 0x01 rotates to 0x20, so every output depends on
            // all earlier characters at even positions.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          } else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            // The odd positions use the same update with their own key, so the two halves of the
            // string chain independently.
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * A fixed byte-to-byte table; input 255 and any value outside 0..254 fall to the else branch.
     */
    private fun substitution(value: Int): Int =
      when (value) {
        0 -> 207; 1 -> 152; 2 -> 169; 3 -> 37; 4 -> 159; 5 -> 208; 6 -> 42; 7 -> 165
        8 -> 225; 9 -> 193; 10 -> 111; 11 -> 101; 12 -> 95; 13 -> 92; 14 -> 23; 15 -> 24
        16 -> 148; 17 -> 170; 18 -> 108; 19 -> 94; 20 -> 219; 21 -> 35; 22 -> 156; 23 -> 12
        24 -> 40; 25 -> 215; 26 -> 178; 27 -> 200; 28 -> 218; 29 -> 96; 30 -> 254; 31 -> 39
        32 -> 191; 33 -> 143; 34 -> 160; 35 -> 205; 36 -> 52; 37 -> 57; 38 -> 112; 39 -> 64
        40 -> 114; 41 -> 97; 42 -> 142; 43 -> 62; 44 -> 213; 45 -> 227; 46 -> 139; 47 -> 138
        48 -> 100; 49 -> 229; 50 -> 203; 51 -> 79; 52 -> 194; 53 -> 129; 54 -> 171; 55 -> 211
        56 -> 166; 57 -> 73; 58 -> 91; 59 -> 69; 60 -> 117; 61 -> 222; 62 -> 175; 63 -> 167
        64 -> 188; 65 -> 187; 66 -> 51; 67 -> 4; 68 -> 237; 69 -> 130; 70 -> 157; 71 -> 154
        72 -> 216; 73 -> 87; 74 -> 30; 75 -> 65; 76 -> 107; 77 -> 5; 78 -> 255; 79 -> 122
        80 -> 70; 81 -> 161; 82 -> 240; 83 -> 3; 84 -> 179; 85 -> 125; 86 -> 50; 87 -> 204
        88 -> 13; 89 -> 147; 90 -> 109; 91 -> 14; 92 -> 151; 93 -> 47; 94 -> 76; 95 -> 252
        96 -> 180; 97 -> 99; 98 -> 190; 99 -> 74; 100 -> 80; 101 -> 7; 102 -> 197; 103 -> 195
        104 -> 33; 105 -> 217; 106 -> 83; 107 -> 20; 108 -> 134; 109 -> 233; 110 -> 21; 111 -> 6
        112 -> 71; 113 -> 224; 114 -> 181; 115 -> 78; 116 -> 60; 117 -> 174; 118 -> 235; 119 -> 137
        120 -> 26; 121 -> 15; 122 -> 132; 123 -> 198; 124 -> 133; 125 -> 238; 126 -> 128; 127 -> 10
        128 -> 22; 129 -> 98; 130 -> 103; 131 -> 29; 132 -> 230; 133 -> 67; 134 -> 153; 135 -> 45
        136 -> 196; 137 -> 220; 138 -> 221; 139 -> 228; 140 -> 250; 141 -> 44; 142 -> 236; 143 -> 48
        144 -> 145; 145 -> 124; 146 -> 19; 147 -> 88; 148 -> 135; 149 -> 201; 150 -> 172; 151 -> 86
        152 -> 248; 153 -> 84; 154 -> 17; 155 -> 126; 156 -> 150; 157 -> 168; 158 -> 56; 159 -> 81
        160 -> 8; 161 -> 210; 162 -> 1; 163 -> 242; 164 -> 27; 165 -> 245; 166 -> 182; 167 -> 158
        168 -> 16; 169 -> 127; 170 -> 9; 171 -> 189; 172 -> 54; 173 -> 214; 174 -> 192; 175 -> 2
        176 -> 123; 177 -> 239; 178 -> 246; 179 -> 173; 180 -> 55; 181 -> 146; 182 -> 41; 183 -> 241
        184 -> 223; 185 -> 121; 186 -> 82; 187 -> 202; 188 -> 253; 189 -> 136; 190 -> 43; 191 -> 61
        192 -> 49; 193 -> 184; 194 -> 77; 195 -> 66; 196 -> 119; 197 -> 149; 198 -> 183; 199 -> 113
        200 -> 162; 201 -> 106; 202 -> 34; 203 -> 38; 204 -> 131; 205 -> 140; 206 -> 89; 207 -> 90
        208 -> 244; 209 -> 247; 210 -> 36; 211 -> 141; 212 -> 212; 213 -> 206; 214 -> 28; 215 -> 32
        216 -> 176; 217 -> 118; 218 -> 31; 219 -> 72; 220 -> 25; 221 -> 177; 222 -> 68; 223 -> 116
        224 -> 251; 225 -> 164; 226 -> 18; 227 -> 75; 228 -> 226; 229 -> 232; 230 -> 234; 231 -> 155
        232 -> 104; 233 -> 110; 234 -> 120; 235 -> 115; 236 -> 93; 237 -> 102; 238 -> 186; 239 -> 163
        240 -> 144; 241 -> 63; 242 -> 105; 243 -> 59; 244 -> 249; 245 -> 243; 246 -> 209; 247 -> 53
        248 -> 185; 249 -> 85; 250 -> 231; 251 -> 199; 252 -> 11; 253 -> 58; 254 -> 0
        else -> 46
      }
  }
}
