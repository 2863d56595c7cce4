/*
 * Starts one remote client's session on a project by running a fixed sequence of steps, each under
 * a single telemetry span: the client listener body, message delivery, solution delivery, service
 * preloading and client attachment. Every step finishes before the next begins, because each
 * `withContext` block suspends until its body returns. A failure other than cancellation marks the
 * span as an error, and the span is ended on every path. The companion object builds an encoded
 * string table once, when the class is initialised. `decodeString` decodes those entries lazily
 * and supplies the span name and event names.
 */
package com.jetbrains.rdserver.portForwarding.processes

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the session objects one start sequence needs. The same `lifetime` goes to both the
 * listener body and the attach step.
 */
internal class ClientSessionStarter(
  private val appSession: RemoteAppSessionImpl,
  private val listenerManager: PerClientProtocolExtListenerManager,
  private val projectSession: RemoteProjectSessionImpl,
  private val solution: Solution,
  private val clientListener: RemoteClientSessionListener,
  private val lifetime: LifetimeDefinition,
) {
  /**
   * Declared as a `CoroutineScope` extension so that the caller's scope can be handed to
   * `preloadServices`. Rethrows any failure after recording it on the span.
   */
  suspend fun CoroutineScope.start() {
    val span = TelemetryManager.getTracer(RDCT).spanBuilder(decodeString(-777415267, -777403591, -777416497)).startSpan()
    try {
      // `use` closes the scope made current here before the catch and finally blocks run, so they
      // see the previous telemetry context.
      span.makeCurrent().use {
        // Runs on the UI thread with this client's id as the current client. `ModalityState.any()`
        // lets the block run even while a modal dialog is open.
        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          clientListenerBody(clientListener, lifetime, projectSession)
        }
        // Marks on the span that the listener body has returned, before message delivery starts.
        span.addEvent(decodeString(-777415271, -777399825, -777416497))
        // Message delivery starts before `deliverSolution` runs, so delivery is already running
        // when the solution is handed over.
        listenerManager.startDeliveringMessages(projectSession, solution)
        // Unlike the other two UI-thread steps, this context adds no client id element.
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
          deliverSolution(solution)
        }
        // Marks on the span that solution delivery has finished, before preloading starts.
        span.addEvent(decodeString(-777415269, 777391207, -777416497))
        // `this@start` names the receiver scope explicitly, since `this` inside the lambdas would
        // refer to other receivers.
        projectSession.preloadServices(this@start)
        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          attachClient(clientListener, lifetime, projectSession, solution)
        }
      }
    }
    catch (e: CancellationException) {
      // Cancellation is rethrown without setting the error status, so a cancelled start is not
      // recorded as a failed span.
      throw e
    }
    catch (e: Throwable) {
      // Any other throwable sets the ERROR status and is then rethrown unchanged to the caller.
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      // Runs on success, cancellation and failure alike, so the span is never left open.
      span.end()
    }
  }

  companion object {
    /**
     * Entries still to be decoded. Both this array and `decodedStrings` have 8 slots, and
     * `decodeString` uses the same index for both.
     */
    private val encodedStrings: Array<String?>

    /**
     * Lazily filled cache. A slot stays null until `decodeString` first asks for it.
     */
    private val decodedStrings: Array<String?>

    // Splits the two length-prefixed blocks into the encoded string table
    init {
      // Fixed capacity of 8, and `count` is the next slot to fill.
      val result = arrayOfNulls<String>(8)
      var count = 0
      var data = ""
      var dataLength = data.length
      // Length of the first chunk. Each later length is read from the character that follows the
      // previous chunk.
      var chunkLength = '\u001f'.code
      var pos = -1
      // Block-wide XOR key. The second block uses a different key.
      var key = 29
      var secondBlock = false
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var index = 0
        do {
          // The per-character mask cycles through seven values by position in the chunk, for
          // example index 9 uses `9 % 7 = 2`, which gives 27.
          val mask = when (index % 7) {
            0 -> 88
            1 -> 1
            2 -> 27
            3 -> 64
            4 -> 127
            5 -> 111
            else -> 123
          }
          // Each character is XORed with the block key combined with that position's mask.
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        // Interning lets equal entries share one instance.
        result[count++] = String(chars).intern()
        pos += chunkLength
        // `pos` now points at the length character. The `pos++` at the top of the loop steps past
        // it before the next substring is taken.
        if (pos < dataLength) {
          chunkLength = data[pos].code
          continue
        }
        // After the second block runs out, the loop ends. After the first block, the state is
        // reset for the second.
        if (secondBlock) break
        secondBlock = true
        data = ""
        dataLength = data.length
        chunkLength = '%'.code
        pos = -1
        key = 18
      }
      // Assigned once here. `decodedStrings` starts with every slot null.
      encodedStrings = result
      decodedStrings = arrayOfNulls(8)
    }

    // Decodes the string in the slot picked by key and salt, caching the result
    private fun decodeString(key: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits of `key xor salt xor 0x552` select the slot. `seed` plays no part in
      // choosing the index.
      val index = (key xor salt xor 0x552) and 0xffff
      // Decoding happens once per slot, and later calls return the cached instance.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded character selects a shift from a 256-entry table, with
        // `else` covering 255.
        val shift = when (chars[0].code and 0xff) {
          0 -> 13
          1 -> 131
          2 -> 237
          3 -> 55
          4 -> 1
          5 -> 19
          6 -> 89
          7 -> 232
          8 -> 247
          9 -> 182
          10 -> 96
          11 -> 31
          12 -> 82
          13 -> 168
          14 -> 86
          15 -> 234
          16 -> 22
          17 -> 38
          18 -> 194
          19 -> 45
          20 -> 224
          21 -> 221
          22 -> 94
          23 -> 149
          24 -> 30
          25 -> 91
          26 -> 134
          27 -> 133
          28 -> 253
          29 -> 159
          30 -> 228
          31 -> 151
          32 -> 106
          33 -> 21
          34 -> 77
          35 -> 15
          36 -> 27
          37 -> 60
          38 -> 67
          39 -> 175
          40 -> 219
          41 -> 84
          42 -> 5
          43 -> 68
          44 -> 11
          45 -> 244
          46 -> 141
          47 -> 121
          48 -> 90
          49 -> 8
          50 -> 33
          51 -> 203
          52 -> 185
          53 -> 236
          54 -> 102
          55 -> 195
          56 -> 193
          57 -> 61
          58 -> 115
          59 -> 0
          60 -> 209
          61 -> 165
          62 -> 4
          63 -> 160
          64 -> 250
          65 -> 186
          66 -> 215
          67 -> 63
          68 -> 220
          69 -> 16
          70 -> 58
          71 -> 23
          72 -> 73
          73 -> 242
          74 -> 188
          75 -> 198
          76 -> 197
          77 -> 52
          78 -> 245
          79 -> 166
          80 -> 202
          81 -> 101
          82 -> 140
          83 -> 40
          84 -> 42
          85 -> 26
          86 -> 210
          87 -> 255
          88 -> 246
          89 -> 214
          90 -> 47
          91 -> 205
          92 -> 173
          93 -> 251
          94 -> 136
          95 -> 108
          96 -> 154
          97 -> 167
          98 -> 248
          99 -> 180
          100 -> 25
          101 -> 227
          102 -> 191
          103 -> 103
          104 -> 252
          105 -> 97
          106 -> 6
          107 -> 54
          108 -> 146
          109 -> 57
          110 -> 64
          111 -> 9
          112 -> 69
          113 -> 233
          114 -> 109
          115 -> 152
          116 -> 110
          117 -> 218
          118 -> 222
          119 -> 50
          120 -> 143
          121 -> 171
          122 -> 172
          123 -> 95
          124 -> 7
          125 -> 229
          126 -> 150
          127 -> 18
          128 -> 169
          129 -> 70
          130 -> 183
          131 -> 164
          132 -> 79
          133 -> 32
          134 -> 212
          135 -> 99
          136 -> 130
          137 -> 196
          138 -> 116
          139 -> 66
          140 -> 71
          141 -> 80
          142 -> 249
          143 -> 59
          144 -> 3
          145 -> 37
          146 -> 92
          147 -> 87
          148 -> 83
          149 -> 138
          150 -> 113
          151 -> 240
          152 -> 43
          153 -> 207
          154 -> 44
          155 -> 123
          156 -> 98
          157 -> 100
          158 -> 163
          159 -> 28
          160 -> 144
          161 -> 223
          162 -> 147
          163 -> 34
          164 -> 225
          165 -> 148
          166 -> 126
          167 -> 204
          168 -> 181
          169 -> 206
          170 -> 241
          171 -> 53
          172 -> 184
          173 -> 243
          174 -> 239
          175 -> 74
          176 -> 162
          177 -> 226
          178 -> 157
          179 -> 17
          180 -> 14
          181 -> 20
          182 -> 46
          183 -> 127
          184 -> 76
          185 -> 187
          186 -> 155
          187 -> 208
          188 -> 119
          189 -> 93
          190 -> 177
          191 -> 129
          192 -> 156
          193 -> 56
          194 -> 176
          195 -> 216
          196 -> 65
          197 -> 117
          198 -> 230
          199 -> 139
          200 -> 107
          201 -> 254
          202 -> 170
          203 -> 158
          204 -> 190
          205 -> 35
          206 -> 85
          207 -> 112
          208 -> 238
          209 -> 48
          210 -> 29
          211 -> 105
          212 -> 174
          213 -> 39
          214 -> 114
          215 -> 72
          216 -> 75
          217 -> 41
          218 -> 104
          219 -> 88
          220 -> 211
          221 -> 12
          222 -> 10
          223 -> 132
          224 -> 36
          225 -> 124
          226 -> 217
          227 -> 120
          228 -> 62
          229 -> 235
          230 -> 125
          231 -> 142
          232 -> 213
          233 -> 200
          234 -> 78
          235 -> 201
          236 -> 24
          237 -> 137
          238 -> 199
          239 -> 122
          240 -> 49
          241 -> 231
          242 -> 161
          243 -> 2
          244 -> 111
          245 -> 179
          246 -> 135
          247 -> 145
          248 -> 118
          249 -> 178
          250 -> 51
          251 -> 153
          252 -> 81
          253 -> 192
          254 -> 189
          else -> 128
        }
        // `seed xor salt` supplies two starting keys: bits 0–7 for even positions and bits 8–15
        // for odd positions.
        val mixed = seed xor salt
        // Subtracting the shift wraps modulo 256. For example, a low byte of 16 with shift 30
        // gives -14, and adding 256 makes it 242.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each keep their own running key, so each half of the string
        // chains independently.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3, then XORs in the character just decoded. For
            // example, key 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached so that repeated span names and events reuse one string.
        decodedStrings[index] = String(chars).intern()
      }
      // Non-null here, because the slot was either already filled or has just been set.
      return decodedStrings[index]!!
    }
  }
}
