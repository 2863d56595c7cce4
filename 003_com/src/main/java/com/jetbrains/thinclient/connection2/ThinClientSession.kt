/*
 * Runs a thin-client session against one server URI. connect() hands the URI to C.M() and launches
 * a background job that records a client fingerprint for that server. initSession() stores the
 * user name and then loops inside connectWithTracing, where each pass opens a tracing span and
 * suspends on the EDT collecting the connection state flow, so the loop only moves on when that
 * collection throws. One failure type ends the session, while others are logged and retried. The
 * session name, span names and log texts all come from decodeString, which decodes and caches
 * entries built once by unpackStrings in the companion.
 */
package com.jetbrains.thinclient.connection2

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.f.C
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ClientState
import com.jetbrains.thinclient.connection.FingerprintHolder
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Implements SessionHandler; serverUri is used by connect() both for the connection call and for
 * the fingerprint record.
 */
class ThinClientSession(private val userName: String, private val serverUri: URI) : SessionHandler {
    /**
     * Resolved through the shared companion cache when the instance is built, so every instance
     * holds the same interned string.
     */
    override val sessionName: String = decodeString(908374689, -908384170, -908373544)

    override suspend fun connect() {
        // The URI goes to C.M() first, and only then is the fingerprint write launched in the
        // scope C.M().M() returns, so connect() does not wait for the write to finish.
        C.M().M(serverUri)
        C.M().M().launch {
            writeFingerprint(serverUri)
        }
    }

    /**
     * Returns only by throwing, either the rethrown M.s failure or a cancellation; the user name
     * is stored before the first connection attempt starts.
     */
    suspend fun initSession(connectionInfoFlow: StateFlow<ClientState>, userName: String): Nothing {
        LocalUserSettings.setUserName(userName)

        coroutineScope {
            connectWithTracing(connectionInfoFlow)
        }
    }

    // Reconnects until the session fails for good or the coroutine is cancelled
    private suspend fun connectWithTracing(connectionInfoFlow: StateFlow<ClientState>): Nothing {
        // Called once before the loop, not once per attempt.
        C.M().f(true)
        while (true) {
            // Checked at the top of every pass, so a cancelled job stops here instead of opening
            // another span after a logged failure.
            coroutineContext.ensureActive()
            try {
                val tracer = TelemetryManager.getTracer(RDCT)
                val spanName = decodeString(806308249, -806289537, -806311194)
                // A second span, named with an extra suffix, is started and ended at once to mark
                // each attempt; the main span below stays open for the whole attempt.
                tracer.spanBuilder(spanName + decodeString(806308248, -806292525, -806311194)).startSpan().end()
                val span = tracer.spanBuilder(spanName).startSpan()
                try {
                    // makeCurrent makes the span the parent of telemetry recorded inside
                    // connectOnEdt, and use closes that scope however the collection ends.
                    span.makeCurrent().use {
                        connectOnEdt(connectionInfoFlow)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Any other failure marks the span ERROR and propagates to the outer handlers;
                    // the finally block ends the span on every path.
                    span.setStatus(StatusCode.ERROR)
                    throw e
                } finally {
                    span.end()
                }
            } catch (e: com.intellij.platform.split.connection.f.M.s) {
                logger.info(decodeString(806308245, -806291532, -806311194) + e.message +
                            decodeString(806308244, -806321387, -806311194))
                throw e
            } catch (e: com.intellij.platform.split.connection.f.M.f) {
                logger.info(decodeString(806308247, 806307105, -806311194) + e.message +
                            decodeString(806308246, 806318334, -806311194))
            } catch (e: CancellationException) {
                logger.info(decodeString(806308241, -806296868, -806311194))
                throw e
            } catch (e: Throwable) {
                // Any other throwable is logged at error level and the loop retries, so an
                // unexpected failure does not end the session.
                logger.error(decodeString(806308240, -806303461, -806311194), e)
            }
        }
    }

    private suspend fun connectOnEdt(connectionInfoFlow: StateFlow<ClientState>): Nothing {
        withContext(Dispatchers.EDT) {
            // Never completes normally; runs on the EDT until cancelled
            connectionInfoFlow.collect { }
        }
    }

    private fun writeFingerprint(serverUri: URI) {
        // runCatching turns any failure from FingerprintHolder into a decoded fallback string, so
        // a fingerprint is still built and written; failures from ClientFingerprint.from or the
        // writer are not caught here.
        val fingerprintEncoded = runCatching { FingerprintHolder.encodedFingerprint() }
            .getOrElse { decodeString(-1775947729, -1775954035, 1775948635) }
        val fingerPrint = ClientFingerprint.from(serverUri, fingerprintEncoded)
        FingerprintJsonManager().writeSessionFingerprint(fingerPrint)
    }

    companion object {
        /**
         * Filled when the companion initializes, before any decodeString call; packedStrings and
         * decodedStrings use the same 17 slot indices.
         */
        private val packedStrings: Array<String?> = unpackStrings()
        private val decodedStrings = arrayOfNulls<String>(17)

        private val logger = Logger.getInstance(ThinClientSession.Companion::class.java)

        // Each segment holds length-prefixed entries, masked with the segment key
        private fun unpackStrings(): Array<String?> {
            // Entries are stored in order across both segments, so slot numbers continue from the
            // end of the first segment into the second.
            val strings = arrayOfNulls<String>(17)
            var count = 0
            for ((packed, firstLength, key) in listOf(Triple("", 8, 97), Triple("", 9, 44))) {
                // The first entry's length comes from the triple; each later length is the char
                // code at the current offset, and the increment at the top of the loop steps past
                // that length char.
                var length = firstLength
                var offset = -1
                while (true) {
                    offset++
                    val chars = packed.substring(offset, offset + length).toCharArray()
                    var index = 0
                    do {
                        // The mask repeats every seven chars. For example, index 8 gives 8 % 7 =
                        // 1, so mask 42, and with key 97 the char is XORed with 97 xor 42 = 75.
                        val mask = when (index % 7) {
                            0 -> 105
                            1 -> 42
                            2 -> 35
                            3 -> 19
                            4 -> 104
                            5 -> 88
                            else -> 14
                        }
                        chars[index] = (chars[index].code xor (key xor mask)).toChar()
                        index++
                    } while (index < chars.size)
                    strings[count++] = String(chars).intern()
                    offset += length
                    // The segment ends when the offset reaches its length; otherwise the char at
                    // the offset gives the next entry's length.
                    if (offset >= packed.length) break
                    length = packed[offset].code
                }
            }
            return strings
        }

        private fun decodeString(selector: Int, keyBits: Int, salt: Int): String {
            // The slot is the low 16 bits of selector xor salt xor a fixed constant, and a cached
            // result returns at once, so each slot is normally decoded only once.
            val slot = (selector xor salt xor 0xffffe37b.toInt()) and 0xffff
            decodedStrings[slot]?.let { return it }
            val chars = packedStrings[slot]!!.toCharArray()
            // The first char's low byte picks a shift from this 256-way table, and a byte of 255
            // falls to the else branch.
            val shift = when (chars[0].code and 0xff) {
                0 -> 215; 1 -> 1; 2 -> 164; 3 -> 74; 4 -> 116; 5 -> 174; 6 -> 61; 7 -> 48; 8 -> 178; 9 -> 118
                10 -> 160; 11 -> 239; 12 -> 192; 13 -> 222; 14 -> 40; 15 -> 41; 16 -> 42; 17 -> 80; 18 -> 168; 19 -> 105
                20 -> 254; 21 -> 98; 22 -> 144; 23 -> 32; 24 -> 112; 25 -> 134; 26 -> 232; 27 -> 28; 28 -> 202; 29 -> 49
                30 -> 114; 31 -> 17; 32 -> 181; 33 -> 182; 34 -> 127; 35 -> 120; 36 -> 210; 37 -> 43; 38 -> 237; 39 -> 122
                40 -> 7; 41 -> 156; 42 -> 155; 43 -> 117; 44 -> 107; 45 -> 143; 46 -> 68; 47 -> 87; 48 -> 163; 49 -> 24
                50 -> 129; 51 -> 111; 52 -> 4; 53 -> 189; 54 -> 70; 55 -> 83; 56 -> 166; 57 -> 56; 58 -> 109; 59 -> 64
                60 -> 14; 61 -> 73; 62 -> 93; 63 -> 255; 64 -> 34; 65 -> 236; 66 -> 198; 67 -> 169; 68 -> 170; 69 -> 225
                70 -> 0; 71 -> 250; 72 -> 94; 73 -> 185; 74 -> 102; 75 -> 59; 76 -> 75; 77 -> 97; 78 -> 148; 79 -> 86
                80 -> 154; 81 -> 88; 82 -> 3; 83 -> 33; 84 -> 25; 85 -> 50; 86 -> 31; 87 -> 77; 88 -> 230; 89 -> 223
                90 -> 18; 91 -> 136; 92 -> 69; 93 -> 20; 94 -> 142; 95 -> 146; 96 -> 78; 97 -> 152; 98 -> 206; 99 -> 145
                100 -> 103; 101 -> 15; 102 -> 219; 103 -> 132; 104 -> 135; 105 -> 81; 106 -> 8; 107 -> 204; 108 -> 100; 109 -> 39
                110 -> 179; 111 -> 131; 112 -> 243; 113 -> 165; 114 -> 124; 115 -> 52; 116 -> 36; 117 -> 13; 118 -> 194; 119 -> 167
                120 -> 54; 121 -> 51; 122 -> 203; 123 -> 171; 124 -> 153; 125 -> 205; 126 -> 207; 127 -> 72; 128 -> 119; 129 -> 176
                130 -> 190; 131 -> 128; 132 -> 242; 133 -> 58; 134 -> 180; 135 -> 19; 136 -> 228; 137 -> 16; 138 -> 244; 139 -> 211
                140 -> 149; 141 -> 245; 142 -> 130; 143 -> 53; 144 -> 2; 145 -> 173; 146 -> 99; 147 -> 217; 148 -> 227; 149 -> 115
                150 -> 30; 151 -> 110; 152 -> 6; 153 -> 162; 154 -> 12; 155 -> 183; 156 -> 197; 157 -> 159; 158 -> 209; 159 -> 46
                160 -> 229; 161 -> 9; 162 -> 140; 163 -> 21; 164 -> 177; 165 -> 186; 166 -> 224; 167 -> 27; 168 -> 218; 169 -> 123
                170 -> 184; 171 -> 195; 172 -> 76; 173 -> 199; 174 -> 90; 175 -> 10; 176 -> 35; 177 -> 55; 178 -> 201; 179 -> 238
                180 -> 45; 181 -> 248; 182 -> 226; 183 -> 26; 184 -> 62; 185 -> 38; 186 -> 29; 187 -> 158; 188 -> 191; 189 -> 188
                190 -> 23; 191 -> 126; 192 -> 150; 193 -> 85; 194 -> 187; 195 -> 213; 196 -> 172; 197 -> 249; 198 -> 196; 199 -> 11
                200 -> 22; 201 -> 66; 202 -> 161; 203 -> 253; 204 -> 252; 205 -> 63; 206 -> 231; 207 -> 220; 208 -> 157; 209 -> 71
                210 -> 92; 211 -> 47; 212 -> 246; 213 -> 200; 214 -> 216; 215 -> 60; 216 -> 247; 217 -> 175; 218 -> 57; 219 -> 139
                220 -> 84; 221 -> 133; 222 -> 37; 223 -> 147; 224 -> 235; 225 -> 121; 226 -> 234; 227 -> 91; 228 -> 137; 229 -> 104
                230 -> 233; 231 -> 5; 232 -> 44; 233 -> 221; 234 -> 214; 235 -> 106; 236 -> 193; 237 -> 82; 238 -> 65; 239 -> 113
                240 -> 208; 241 -> 212; 242 -> 240; 243 -> 138; 244 -> 89; 245 -> 241; 246 -> 79; 247 -> 151; 248 -> 251; 249 -> 125
                250 -> 96; 251 -> 141; 252 -> 108; 253 -> 67; 254 -> 95
                else -> 101
            }
            // keyBits xor salt supplies two start keys: its low byte for even indices and its
            // second byte for odd ones, each lowered by shift and wrapped into 0..255. For
            // example, a low byte of 10 with shift 40 gives -30, which becomes 226.
            val mixed = keyBits xor salt
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Each parity keeps a running key: after a char is XORed, its key is rotated right by
            // 3 within 8 bits and XORed with the decoded char, so each output depends on every
            // earlier char of the same parity. For example, key 1 rotates to 32.
            for (index in chars.indices) {
                if (index % 2 == 0) {
                    chars[index] = (chars[index].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                } else {
                    chars[index] = (chars[index].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            // Cached so later calls with the same slot skip decoding.
            decodedStrings[slot] = decoded
            return decoded
        }
    }
}
