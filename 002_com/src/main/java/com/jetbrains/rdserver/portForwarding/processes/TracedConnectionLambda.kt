/*
 * Opens a traced connection for a forwarded port and hands it to a handler, with every literal
 * text pulled from a packed string table in the companion object. run() emits a marker span, opens
 * the main span and makes it current, then waits a bounded time for the connection task on a
 * nested lifetime. If the wait times out it logs a warning and returns; otherwise the handler
 * receives the connection. The companion's init fills the encoded table once, and decrypt()
 * decodes entries lazily into a parallel cache indexed the same way.
 */
package com.jetbrains.rdserver.portForwarding.processes

import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.reconnect.ConnectionInfo
import com.intellij.platform.split.connection.services.config.TransportConfiguration.TransportTimeouts
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException

internal class TracedConnectionLambda(
  private val lifetime: Lifetime,
  private val transport: TransportType,
  private val connectionId: String,
  private val handler: ConnectionHandler,
  private val secure: Boolean,
  private val connectionInfo: ConnectionInfo
) {
  /**
   * The scope parameter is accepted but not referenced in the body; timing, tracing and
   * cancellation come from the surrounding coroutine.
   */
  suspend fun run(scope: CoroutineScope) {
    val tracer = TelemetryManager.getTracer(RDCT)
    // Serves both as the main span name and, with a suffix, as the marker span name, so the two
    // spans are grouped by a shared prefix.
    val spanName = decrypt(27524700 + 55290, -27524700 - 37731, 126688622751569L.toInt())
    // Marker span emitted before the traced block
    tracer.spanBuilder(spanName + decrypt(27524700 + 55291, -27524700 - 64397, 126688622751569L.toInt())).startSpan().end()
    // Started before the try, so the finally block can end it on every path, including the timeout
    // return and rethrown failures.
    val span = tracer.spanBuilder(spanName).startSpan()
    try {
      // makeCurrent installs the span as the active context until the use block exits, so spans
      // created during the connection wait and the handler call nest under it.
      span.makeCurrent().use {
        // The connection task is bound to this child of the class lifetime, while the handler
        // below receives the outer lifetime itself.
        val nestedLifetime = lifetime.createNested()
        val unwillingConnectionTimeout = TransportTimeouts.transportAwaitTimeout.value

        // withTimeoutOrNull yields null when the timeout elapses, which sends control to the
        // warning branch instead of the handler.
        val connection = withTimeoutOrNull(unwillingConnectionTimeout) { startConnectionLifetimeTask(connectionInfo, nestedLifetime) }
                         ?: run {
                           // The message is three table fragments wrapped around the transport and
                           // the connection id.
                           LOG.warn(decrypt(27524700 + 55286, 27524700 + 47481, 126688622751569L.toInt()) + transport + decrypt(27524700 + 55287, 27524700 + 37368, 126688622751569L.toInt()) + connectionId + decrypt(27524700 + 55284, 27524700 + 48666, 126688622751569L.toInt()))
                           // Leaves only the use block; the span still ends in finally, and its
                           // status is not set to ERROR, so a timeout is not traced as a failure.
                           return@use
                         }
        handler.handleConnection(lifetime, connection, EdtScheduler, secure)
      }
    }
    catch (e: CancellationException) {
      // Cancellation is rethrown before the generic catch can see it, so a cancelled coroutine
      // does not mark the span as an error.
      throw e
    }
    catch (e: Throwable) {
      // Any other failure marks the span as failed and still propagates to the caller.
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }
  }

  companion object {
    /**
     * Holds the masked entries produced by init, by table index.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache of decoded entries, same size and index as the masked table; a null slot means not
     * decoded yet.
     */
    private val decryptedStrings: Array<String?>

    // Unpacks the length-prefixed, XOR-masked string table
    init {
      // Fixed capacity of eight slots; decrypt indexes both arrays with the same index.
      val strings = arrayOfNulls<String>(8)
      var count = 0
      var packed = ""
      var packedLength = "".length
      // Parameters of the first block: initial chunk length, read position before the first chunk,
      // and the base XOR key.
      var chunkLength = 33
      var position = -1
      var key = 38
      var lastBlock = false
      while (true) {
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          // Mask cycles with period seven over the chunk position and is combined with the block
          // key before XOR.
          val mask = when (i % 7) {
            0 -> 83
            1 -> 27
            2 -> 40
            3 -> 8
            4 -> 43
            5 -> 28
            else -> 89
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        } while (i < chars.size)
        // Entries are stored in the order the chunks are read, so a decrypt index is the chunk's
        // ordinal across both blocks.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // The character right after a chunk gives the next chunk's length; running past the block
        // end moves on to the next block.
        if (position < packedLength) {
          chunkLength = packed[position].code
          continue
        }
        // Only two blocks exist; the second pass sets lastBlock so the loop stops once that block
        // is used up.
        if (lastBlock) break
        packed = ""
        packedLength = "".length
        chunkLength = 20
        position = -1
        key = 54
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(8)
    }

    // Returns the table entry selected by the arguments, decoding and caching it on first use
    private fun decrypt(id: Int, seed: Int, salt: Int): String {
      // XORs id with salt and a fixed constant and keeps the low 16 bits; the result must fall
      // within the eight slots.
      val index = (id xor salt xor 0xfffff907.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // Looks up a per-entry byte offset from the low byte of the entry's first character; 255
        // falls to the else branch.
        val offset = when (chars[0].code and 0xff) {
          0 -> 174
          1 -> 139
          2 -> 0
          3 -> 250
          4 -> 51
          5 -> 185
          6 -> 61
          7 -> 60
          8 -> 53
          9 -> 105
          10 -> 22
          11 -> 197
          12 -> 182
          13 -> 23
          14 -> 234
          15 -> 227
          16 -> 237
          17 -> 70
          18 -> 4
          19 -> 220
          20 -> 117
          21 -> 215
          22 -> 195
          23 -> 94
          24 -> 131
          25 -> 40
          26 -> 168
          27 -> 193
          28 -> 7
          29 -> 198
          30 -> 204
          31 -> 16
          32 -> 169
          33 -> 148
          34 -> 249
          35 -> 73
          36 -> 130
          37 -> 46
          38 -> 161
          39 -> 196
          40 -> 253
          41 -> 112
          42 -> 171
          43 -> 86
          44 -> 72
          45 -> 146
          46 -> 102
          47 -> 243
          48 -> 24
          49 -> 34
          50 -> 251
          51 -> 244
          52 -> 190
          53 -> 50
          54 -> 205
          55 -> 67
          56 -> 164
          57 -> 177
          58 -> 18
          59 -> 38
          60 -> 160
          61 -> 218
          62 -> 229
          63 -> 208
          64 -> 88
          65 -> 216
          66 -> 151
          67 -> 80
          68 -> 236
          69 -> 2
          70 -> 135
          71 -> 252
          72 -> 214
          73 -> 58
          74 -> 54
          75 -> 37
          76 -> 98
          77 -> 39
          78 -> 133
          79 -> 69
          80 -> 82
          81 -> 106
          82 -> 47
          83 -> 55
          84 -> 87
          85 -> 111
          86 -> 143
          87 -> 66
          88 -> 12
          89 -> 137
          90 -> 13
          91 -> 25
          92 -> 65
          93 -> 153
          94 -> 150
          95 -> 211
          96 -> 121
          97 -> 45
          98 -> 44
          99 -> 163
          100 -> 11
          101 -> 27
          102 -> 178
          103 -> 119
          104 -> 114
          105 -> 206
          106 -> 141
          107 -> 99
          108 -> 219
          109 -> 129
          110 -> 125
          111 -> 245
          112 -> 127
          113 -> 20
          114 -> 172
          115 -> 95
          116 -> 223
          117 -> 180
          118 -> 232
          119 -> 71
          120 -> 192
          121 -> 32
          122 -> 183
          123 -> 74
          124 -> 157
          125 -> 123
          126 -> 202
          127 -> 116
          128 -> 226
          129 -> 155
          130 -> 142
          131 -> 31
          132 -> 134
          133 -> 221
          134 -> 1
          135 -> 93
          136 -> 85
          137 -> 224
          138 -> 9
          139 -> 209
          140 -> 186
          141 -> 173
          142 -> 29
          143 -> 136
          144 -> 248
          145 -> 184
          146 -> 104
          147 -> 189
          148 -> 113
          149 -> 84
          150 -> 217
          151 -> 166
          152 -> 156
          153 -> 21
          154 -> 81
          155 -> 6
          156 -> 56
          157 -> 109
          158 -> 222
          159 -> 75
          160 -> 64
          161 -> 203
          162 -> 159
          163 -> 90
          164 -> 191
          165 -> 59
          166 -> 48
          167 -> 158
          168 -> 194
          169 -> 118
          170 -> 8
          171 -> 126
          172 -> 35
          173 -> 179
          174 -> 41
          175 -> 152
          176 -> 33
          177 -> 63
          178 -> 242
          179 -> 207
          180 -> 233
          181 -> 42
          182 -> 10
          183 -> 132
          184 -> 167
          185 -> 230
          186 -> 19
          187 -> 201
          188 -> 76
          189 -> 68
          190 -> 124
          191 -> 100
          192 -> 62
          193 -> 140
          194 -> 15
          195 -> 83
          196 -> 14
          197 -> 210
          198 -> 162
          199 -> 79
          200 -> 78
          201 -> 181
          202 -> 115
          203 -> 187
          204 -> 138
          205 -> 110
          206 -> 43
          207 -> 212
          208 -> 199
          209 -> 200
          210 -> 175
          211 -> 28
          212 -> 52
          213 -> 26
          214 -> 147
          215 -> 241
          216 -> 17
          217 -> 92
          218 -> 154
          219 -> 231
          220 -> 235
          221 -> 247
          222 -> 120
          223 -> 77
          224 -> 145
          225 -> 170
          226 -> 57
          227 -> 89
          228 -> 176
          229 -> 3
          230 -> 96
          231 -> 254
          232 -> 246
          233 -> 255
          234 -> 165
          235 -> 97
          236 -> 107
          237 -> 122
          238 -> 103
          239 -> 149
          240 -> 228
          241 -> 36
          242 -> 225
          243 -> 188
          244 -> 128
          245 -> 101
          246 -> 30
          247 -> 239
          248 -> 49
          249 -> 240
          250 -> 238
          251 -> 144
          252 -> 108
          253 -> 5
          254 -> 91
          else -> 213
        }
        // Both starting keys come from seed xor salt minus the offset, wrapped into 0..255; for
        // example a low byte of 16 with offset 40 gives 16 - 40 = -24, then 232.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use separate rolling keys, so the same character decodes
        // differently depending on its parity and on the characters before it.
        for (i in chars.indices) {
          val c = chars[i]
          if (i % 2 == 0) {
            chars[i] = (c.code xor evenKey).toChar()
            // The key is rotated right by three within a byte and mixed with the decoded
            // character; from 232, the rotation gives 29, and decoding 'a' (97) gives 29 xor 97 =
            // 124.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (c.code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same arguments return the same instance
        // without decoding again.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
