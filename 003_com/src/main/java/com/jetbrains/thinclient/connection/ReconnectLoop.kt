/*
 * Reconnects the client by running as a suspend function over a coroutine scope, retrying
 * `manager.connect` until it succeeds or hits a failure it may not retry. Each attempt reads the
 * latest `ClientState` from `sourceFlow`, marks the connection state as Connecting and runs under
 * a nested child of one lifetime taken for the whole loop. Failures are reported to the usage
 * collector. Failures of any type other than `s` and `ReconnectAbortException` are retried after
 * the configured delay; the others are retried only if the target URI changed meanwhile, and are
 * rethrown otherwise. On success the progress job is cancelled, `onReconnected` receives the
 * elapsed monotonic time, and a message is logged; all log texts come from a lazily decoded,
 * cached string table in the companion.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.f.M.s
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.connection.exceptions.ReconnectAbortException
import com.jetbrains.thinclient.connection.settings.ReconnectSettings
import com.jetbrains.thinclient.connection.state.ConnectionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

/**
 * Implements `suspend (CoroutineScope) -> Unit`, so an instance can be passed wherever such a
 * block is expected and is started by calling it with a scope.
 */
internal class ReconnectLoop(
    private val sourceFlow: StateFlow<ClientState>,
    private val manager: ClientConnectionManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every `decodeString` call in this method uses this `Int` key, taken from the low 32 bits
        // of `STRING_KEY`.
        val key = STRING_KEY.toInt()
        val initialState = sourceFlow.value
        manager.logInfo(
            ClientConnectionManager.logger,
            decodeString(-1465624740 + -(-11184).toChar().code, 1465624740 + 31379, key) + initialState.uri()
        )
        // Progress tracking runs on `Dispatchers.Default` alongside the attempts and is cancelled
        // only after a successful connect.
        val progressJob = scope.launch(Dispatchers.Default) {
            manager.trackReconnect(initialState, scope)
        }
        // The one lifetime for the whole loop. Each attempt gets a nested child, so terminating a
        // failed attempt tears down only that attempt's resources.
        val lifetime = manager.connectionLifetimes.next()
        var current = sourceFlow.value
        // A monotonic mark keeps the reported reconnect time unaffected by wall-clock changes.
        val startMark = TimeSource.Monotonic.markNow()
        while (true) {
            // Retries via `continue` never leave the loop, so this check is what stops the loop
            // promptly once the scope is cancelled.
            scope.ensureActive()
            // Re-read on every attempt, so a target that changed during a delay or a failed
            // attempt is the one tried next.
            current = sourceFlow.value
            ConnectionHandler.stateSink.setState(ConnectionStateKind.Connecting)
            val attempt = lifetime.createNested()
            try {
                // The loop ends with `break` only when `connect` returns normally.
                manager.connect(attempt.lifetime, current)
                break
            } catch (e: CancellationException) {
                attempt.terminate()
                throw e
            } catch (error: Throwable) {
                attempt.terminate()
                // Every failure that is not a cancellation is reported, with the current mode,
                // transport and both ping values, before it is classified as retryable or not.
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
                    manager.session().connectionInfo().mode(),
                    true,
                    manager.session().connectionInfo().transport(),
                    manager.session().pingModel().pingDirect.value,
                    manager.session().pingModel().pingUiThread.value
                )
                // Failures of any type other than `s` and `ReconnectAbortException` count as
                // retryable, and no attempt limit applies to them.
                if (error !is s && error !is ReconnectAbortException) {
                    // Retryable failure: wait and try again
                    val retryDelay = ReconnectSettings.instance.retry().delay()
                    manager.logWarn(
                        ClientConnectionManager.logger,
                        decodeString(-1465624740 + -(-11176).toChar().code, 1465624740 + (-17639).toChar().code, key) +
                            error.message +
                            decodeString(-1465624740 + -(-11177).toChar().code, 1465624740 + (-29724).toChar().code, key) +
                            retryDelay.toString(),
                        error
                    )
                    // The delay is cancellable, so cancelling the scope during the wait ends the
                    // loop with a cancellation instead of another attempt.
                    delay(retryDelay)
                    continue
                }
                // A non-retryable failure is still retried when the target address changed meanwhile
                val newUri = sourceFlow.value.uri()
                // `current` holds the state this attempt used. If the flow now carries a different
                // URI, the attempt is retried at once without the delay, even though the failure
                // was not retryable.
                if (current.uri() != newUri) {
                    manager.logInfo(
                        ClientConnectionManager.logger,
                        decodeString(-1465624740 + -(-11185).toChar().code, -1465624740 - 32515, key) +
                            newUri +
                            decodeString(-1465624740 + -(-11186).toChar().code, 1465624740 + (-19720).toChar().code, key) +
                            current.uri() +
                            decodeString(-1465624740 + -(-11187).toChar().code, -1465624740 + -(-30459).toChar().code, key)
                    )
                    continue
                }
                // The two branches differ only in which encoded texts surround the error message.
                if (error is s) {
                    manager.logWarn(
                        ClientConnectionManager.logger,
                        decodeString(-1465624740 + -(-11180).toChar().code, -1465624740 + -(-10486).toChar().code, key) +
                            error.message +
                            decodeString(-1465624740 + -(-11181).toChar().code, -1465624740 + -(-26839).toChar().code, key),
                        error
                    )
                } else {
                    manager.logWarn(
                        ClientConnectionManager.logger,
                        decodeString(-1465624740 + -(-11182).toChar().code, 1465624740 + (-28735).toChar().code, key) +
                            error.message +
                            decodeString(-1465624740 + -(-11183).toChar().code, 1465624740 + (-20745).toChar().code, key),
                        error
                    )
                }
                // The original error is rethrown, so the caller sees the real failure type.
                throw error
            }
        }
        // Measured before cancelling the progress job, so the elapsed time covers only the
        // attempts and delays.
        val elapsed = startMark.elapsedNow()
        progressJob.cancel()
        // If the scope was cancelled just as `connect` succeeded, this throws before
        // `onReconnected` runs.
        scope.ensureActive()
        manager.onReconnected(elapsed)
        manager.logInfo(
            ClientConnectionManager.logger,
            decodeString(-1465624740 + -(-11178).toChar().code, 1465624740 + (-21817).toChar().code, key) +
                current.uri() +
                decodeString(-1465624740 + -(-11179).toChar().code, -1465624740 + -(-18259).toChar().code, key) +
                elapsed.inWholeMilliseconds +
                decodeString(-1465624740 + -(-11172).toChar().code, 1465624740 + (-12625).toChar().code, key)
        )
    }

    private companion object {
        /**
         * Only the low 32 bits are used, through `toInt()` in `invoke`.
         */
        private const val STRING_KEY = 164674422461L

        /**
         * Fourteen slots, filled by the two `unpack` calls in `init` and read by `decodeString`
         * through a computed index.
         */
        private val encodedStrings = arrayOfNulls<String>(14)

        /**
         * A per-slot cache. A slot stays null until its text is first decoded, and every later
         * call returns the cached string.
         */
        private val decodedStrings = arrayOfNulls<String>(14)

        /**
         * Seven values applied in turn, position `k % 7`, so the mask pattern repeats every seven
         * characters of an entry.
         */
        private val UNPACK_MASKS = intArrayOf(95, 67, 110, 68, 65, 76, 10)

        /**
         * The second pass starts storing at the count returned by the first, so the two passes
         * fill consecutive slots.
         */
        init {
            val count = unpack("", 43, 113, 0)
            unpack("", 3, 21, count)
        }

        // Splits a length-prefixed blob into XOR-masked entries of the encoded string table
        private fun unpack(blob: String, firstLength: Int, mask: Int, start: Int): Int {
            // `count` is the next slot to write, and the returned value is how many slots are
            // filled after this pass.
            var count = start
            var length = firstLength
            var pos = -1
            while (true) {
                // Skips the length character that came before the entry; on the first pass `pos`
                // goes from -1 to 0, because the first length is passed in as `firstLength`.
                pos++
                val chars = blob.substring(pos, pos + length).toCharArray()
                var k = 0
                do {
                    // Each character is XORed with the call's `mask` combined with one of the
                    // seven `UNPACK_MASKS` values.
                    chars[k] = (chars[k].code xor (mask xor UNPACK_MASKS[k % 7])).toChar()
                    k++
                } while (k < chars.size)
                encodedStrings[count++] = String(chars).intern()
                // After this step `pos` points at the character holding the next entry's length,
                // or past the end of the blob when no entry remains.
                pos += length
                if (pos >= blob.length) {
                    return count
                }
                // The length prefix is the character's code, so one entry holds at most 65535
                // characters.
                length = blob[pos].code
            }
        }

        // --- decodeString ---

        private fun decodeString(index: Int, seed: Int, key: Int): String {
            // The slot comes from `index` XOR `key` XOR a constant, truncated to 16 bits. Each
            // call site's `index` expression is built so that the result falls within the 14 table
            // slots.
            val i4 = (index xor key xor 0xffffc5b1.toInt()) and 65535
            if (decodedStrings[i4] == null) {
                val cs = encodedStrings[i4]!!.toCharArray()
                // Only the low byte of the entry's first character selects the shift, so
                // `decodeKey` is called with a value from 0 to 255.
                val shift = decodeKey(cs[0].code and 255)
                // The two running keys start from the high byte and the low byte of `seed xor
                // key`, each reduced by the shift and wrapped into 0..255. For example, a byte of
                // 10 with a shift of 200 gives -190, which wraps to 66.
                var e = ((((seed xor key) and 65535) ushr 8) and 255) - shift
                if (e < 0) e += 256
                var i5 = ((seed xor key) and 255) - shift
                if (i5 < 0) i5 += 256
                // Even positions use one running key and odd positions the other. Each key is then
                // rotated right by 3 within a byte and XORed with the character just decoded, so
                // every output character depends on the ones before it.
                for (pos in cs.indices) {
                    if (pos % 2 == 0) {
                        cs[pos] = (i5 xor cs[pos].code).toChar()
                        i5 = ((i5 ushr 3) or (i5 shl 5)) xor cs[pos].code and 255
                    } else {
                        cs[pos] = (e xor cs[pos].code).toChar()
                        e = ((e ushr 3) or (e shl 5)) xor cs[pos].code and 255
                    }
                }
                // The decoded text is interned and cached, so later calls for the same slot skip
                // the work and return the same instance.
                decodedStrings[i4] = String(cs).intern()
            }
            return decodedStrings[i4]!!
        }

        /**
         * A fixed mapping from 0..254 to byte values, used as the shift in `decodeString`. An
         * input of 255, or any other value, falls to `else`.
         */
        private fun decodeKey(key: Int): Int = when (key) {
            0 -> 227
            1 -> 174
            2 -> 70
            3 -> 89
            4 -> 101
            5 -> 14
            6 -> 115
            7 -> 242
            8 -> 121
            9 -> 119
            10 -> 136
            11 -> 125
            12 -> 221
            13 -> 47
            14 -> 213
            15 -> 57
            16 -> 171
            17 -> 46
            18 -> 168
            19 -> 135
            20 -> 28
            21 -> 210
            22 -> 150
            23 -> 148
            24 -> 67
            25 -> 75
            26 -> 217
            27 -> 164
            28 -> 117
            29 -> 137
            30 -> 16
            31 -> 162
            32 -> 189
            33 -> 50
            34 -> 68
            35 -> 34
            36 -> 177
            37 -> 9
            38 -> 209
            39 -> 18
            40 -> 61
            41 -> 173
            42 -> 232
            43 -> 82
            44 -> 104
            45 -> 139
            46 -> 17
            47 -> 64
            48 -> 124
            49 -> 129
            50 -> 96
            51 -> 29
            52 -> 19
            53 -> 74
            54 -> 181
            55 -> 248
            56 -> 10
            57 -> 128
            58 -> 179
            59 -> 80
            60 -> 71
            61 -> 138
            62 -> 109
            63 -> 192
            64 -> 188
            65 -> 56
            66 -> 65
            67 -> 183
            68 -> 130
            69 -> 155
            70 -> 132
            71 -> 201
            72 -> 149
            73 -> 175
            74 -> 185
            75 -> 156
            76 -> 153
            77 -> 26
            78 -> 27
            79 -> 31
            80 -> 236
            81 -> 33
            82 -> 255
            83 -> 161
            84 -> 114
            85 -> 0
            86 -> 44
            87 -> 85
            88 -> 15
            89 -> 20
            90 -> 157
            91 -> 53
            92 -> 62
            93 -> 48
            94 -> 76
            95 -> 160
            96 -> 1
            97 -> 120
            98 -> 49
            99 -> 141
            100 -> 142
            101 -> 145
            102 -> 204
            103 -> 199
            104 -> 215
            105 -> 30
            106 -> 225
            107 -> 240
            108 -> 35
            109 -> 81
            110 -> 184
            111 -> 100
            112 -> 237
            113 -> 246
            114 -> 231
            115 -> 59
            116 -> 222
            117 -> 235
            118 -> 36
            119 -> 190
            120 -> 102
            121 -> 219
            122 -> 254
            123 -> 6
            124 -> 251
            125 -> 134
            126 -> 170
            127 -> 122
            128 -> 228
            129 -> 207
            130 -> 194
            131 -> 118
            132 -> 73
            133 -> 93
            134 -> 72
            135 -> 127
            136 -> 226
            137 -> 163
            138 -> 94
            139 -> 208
            140 -> 247
            141 -> 41
            142 -> 90
            143 -> 159
            144 -> 230
            145 -> 69
            146 -> 88
            147 -> 107
            148 -> 233
            149 -> 203
            150 -> 108
            151 -> 25
            152 -> 32
            153 -> 86
            154 -> 178
            155 -> 196
            156 -> 2
            157 -> 51
            158 -> 191
            159 -> 158
            160 -> 212
            161 -> 223
            162 -> 172
            163 -> 187
            164 -> 23
            165 -> 166
            166 -> 243
            167 -> 244
            168 -> 3
            169 -> 43
            170 -> 146
            171 -> 167
            172 -> 143
            173 -> 126
            174 -> 111
            175 -> 45
            176 -> 239
            177 -> 206
            178 -> 218
            179 -> 97
            180 -> 140
            181 -> 224
            182 -> 154
            183 -> 214
            184 -> 211
            185 -> 131
            186 -> 133
            187 -> 105
            188 -> 110
            189 -> 37
            190 -> 165
            191 -> 238
            192 -> 91
            193 -> 84
            194 -> 5
            195 -> 152
            196 -> 40
            197 -> 253
            198 -> 250
            199 -> 92
            200 -> 252
            201 -> 60
            202 -> 8
            203 -> 245
            204 -> 193
            205 -> 42
            206 -> 151
            207 -> 186
            208 -> 220
            209 -> 169
            210 -> 38
            211 -> 103
            212 -> 11
            213 -> 200
            214 -> 195
            215 -> 176
            216 -> 234
            217 -> 78
            218 -> 116
            219 -> 22
            220 -> 83
            221 -> 249
            222 -> 198
            223 -> 95
            224 -> 113
            225 -> 216
            226 -> 182
            227 -> 202
            228 -> 77
            229 -> 106
            230 -> 4
            231 -> 79
            232 -> 66
            233 -> 197
            234 -> 229
            235 -> 144
            236 -> 87
            237 -> 98
            238 -> 58
            239 -> 12
            240 -> 112
            241 -> 21
            242 -> 180
            243 -> 63
            244 -> 24
            245 -> 13
            246 -> 123
            247 -> 52
            248 -> 55
            249 -> 7
            250 -> 205
            251 -> 99
            252 -> 54
            253 -> 39
            254 -> 241
            else -> 147
        }
    }
}
