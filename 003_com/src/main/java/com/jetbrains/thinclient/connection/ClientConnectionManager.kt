/*
 * Runs a frontend's connection attempts to one host. observeInfo collects a StateFlow of
 * ClientState, and for each value collectLatest cancels the running connect and starts a new one
 * on the next lifetime from connectionLifetimes. connect launches a transport, gives its endpoints
 * to a session handler, registers the client, and on success hands the transport to
 * connectionState and waits until the wire state is no longer J. onWireState handles wire-state
 * updates and signals stateChanged, which trackReconnect collects to log each change. The log text
 * comes from a string table that the companion's init unpacks and that decodeString decodes on
 * first use and caches by index.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.M.C
import com.intellij.platform.split.connection.M.J
import com.intellij.platform.split.connection.M.O
import com.intellij.platform.split.connection.M.Y
import com.intellij.platform.split.connection.M.a
import com.intellij.platform.split.connection.M.f.L
import com.intellij.platform.split.connection.M.f.T
import com.intellij.platform.split.connection.f.W
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.exceptions.ConnectionFailedException
import com.jetbrains.thinclient.connection.exceptions.ReconnectAbortException
import com.jetbrains.thinclient.link.getRemDevLinkFlowType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlin.time.Duration

/**
 * Wraps one FrontendConnection. host, clientId and sessionId are read from it once at
 * construction, so later changes in connectionState do not change them.
 */
class ClientConnectionManager(val connection: FrontendConnection) {
    /**
     * Built with connection.lifetime as its parent, so ending the connection also ends every
     * attempt's transport lifetime.
     */
    internal val connectionLifetimes = SequentialLifetimes(connection.lifetime)
    private val connectionState = connection.connectionState
    private val host: String = connection.connectionState.M()
    private val clientId: ClientId = connection.connectionState.clientId()
    private val sessionId = connection.connectionParameters.F()

    // Change signal: replays the latest emission and drops older ones; emitted with tryEmit.
    private val stateChanged = MutableSharedFlow<Unit>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Logs at info level to the companion LOG: a table string, then host, then a second table
     * string, then message, with cause passed on.
     */
    private fun log(logger: Logger, message: String, cause: Throwable? = null) {
        LOG.info("${decodeString(1080177830, -1080180240, 103685885679503L.toInt())}${host}${decodeString(1080177829, -1080174534, 103685885679503L.toInt())}${message}", cause)
    }

    /**
     * Returns Nothing, so it ends only by cancellation or by an exception from connect. Collecting
     * a StateFlow never finishes on its own. The collection runs on Dispatchers.IO.
     */
    suspend fun observeInfo(connectionInfoFlow: StateFlow<ClientState>): Nothing = withContext(Dispatchers.IO) {
        observeConnections(connectionInfoFlow)
        awaitCancellation()
    }

    private suspend fun observeConnections(connectionInfoFlow: StateFlow<ClientState>) {
        coroutineScope {
            // A new ClientState cancels the connect still in progress. connectionLifetimes.next()
            // ends the lifetime of the previous attempt, and with it the transport that attempt
            // made. A ConnectionFailedException or ReconnectAbortException from connect leaves
            // coroutineScope and ends observeInfo.
            connectionInfoFlow.collectLatest { connectionSettings ->
                connect(connectionLifetimes.next(), connectionSettings)
            }
        }
    }

    /**
     * Reports a successful reconnect to the lifecycle statistics. Both ping values are converted
     * with toInt(), and the duration is sent in whole milliseconds, so 1.5 seconds becomes 1500.
     */
    internal fun onReconnected(reconnectionDuration: Duration) {
        val pingTracker = connection.pingTracker
        CodeWithMeLifecycleLogger.onReconnectionSucceeded(
            connection.connectionParameters.M(),
            true,
            sessionId,
            pingTracker.pingDirect.value.toInt(),
            pingTracker.pingUiThread.value.toInt(),
            reconnectionDuration.inWholeMilliseconds,
            W.M(connection.connectionParameters),
            getRemDevLinkFlowType()
        )
    }

    /**
     * Handles each wire-state update. J returns at once and emits nothing. O throws
     * ConnectionFailedException, built from wireState.M(), and also emits nothing. C goes straight
     * to the emit. a and m are logged and reported as a failed connection with the current pings,
     * then emitted.
     */
    fun onWireState(wireState: Y) {
        LOG.info("${decodeString(1875623229, 1875633776, 31599950028315L.toInt())}${wireState}")
        when (wireState) {
            J -> return
            is O -> throw ConnectionFailedException(wireState.M())
            C -> {}
            is a, com.intellij.platform.split.connection.M.m -> {
                log(LOG, "${decodeString(1875623228, 1875615968, 31599950028315L.toInt())}${wireState}${decodeString(1875623203, -1875613269, 31599950028315L.toInt())}")
                CodeWithMeLifecycleLogger.onConnectionFailed(
                    sessionId,
                    connection.pingTracker.pingDirect.value.toInt(),
                    connection.pingTracker.pingUiThread.value.toInt()
                )
            }
        }

        // tryEmit cannot fail here: with DROP_OLDEST the buffer drops the older value instead of
        // suspending. That lets this non-suspending method signal, and a collector that falls
        // behind sees only the newest signal.
        stateChanged.tryEmit(Unit)
    }

    /**
     * Every object made here is bound to transportLifetime, so ending that lifetime, for example
     * through connectionLifetimes.next(), ends this attempt. Only the successful registration
     * branch returns normally; the other branches throw ReconnectAbortException.
     */
    internal suspend fun connect(transportLifetime: Lifetime, connectionSettings: ClientState) {
        val sessionHandler = com.intellij.platform.split.connection.M.M.f.m(transportLifetime)
        // The launcher runs before the session handler gets anything: the handler needs the
        // endpoints from launcherResult.
        val launcherResult = TransportLauncher.launch(transportLifetime, connectionSettings, null)
        val endpoints = launcherResult.M()

        // The endpoints must be given to sessionHandler before sessionHandler.M(transportLifetime)
        // asks it for a transport on the next line.
        sessionHandler.M(endpoints)
        log(LOG, decodeString(2079751208, -2079739161, 96518584803075L.toInt()))

        val transport = sessionHandler.M(transportLifetime)
        LOG.info("${decodeString(2079751215, -2079742281, 96518584803075L.toInt())}${host}${decodeString(2079751214, -2079741358, 96518584803075L.toInt())}${transport.name}")

        // The registration result has three outcomes. T aborts the attempt. q installs the
        // transport and waits. null calls transport.M().j() and then aborts. In both abort
        // branches the exception message starts with connectionState.name.
        when (val registrationResult = L.M(clientId, ClientEnvironment.descriptor.M(), transport)) {
            is T -> throw ReconnectAbortException("${connectionState.name}${decodeString(2079751213, -2079720541, 96518584803075L.toInt())}")
            is com.intellij.platform.split.connection.M.f.q -> {
                LOG.info("${connectionState.M()}${decodeString(2079751212, -2079725862, 96518584803075L.toInt())}${clientId.value}")
                log(LOG, "${decodeString(2079751202, 2079747380, 96518584803075L.toInt())}${transport.name}")
                // The transport is handed to connectionState before the wait below, so the wire
                // state the wait observes belongs to this transport.
                connectionState.M(transport)
                log(LOG, decodeString(2079751201, 2079731867, 96518584803075L.toInt()))
                // Suspends until the wire state gives a value for which isNotIdle is true, meaning
                // any state other than J. If the lifetime ends or the collection is cancelled
                // first, the wait ends with cancellation.
                connectionState.wireState().nextValue { isNotIdle(it) }
            }
            null -> {
                transport.M().j()
                throw ReconnectAbortException("${connectionState.name}${decodeString(2079751203, -2079747757, 96518584803075L.toInt())}")
            }
        }

        // Reached only after the q branch, because the other two branches throw.
        connectionState.M()
    }

    /**
     * The predicate for connect's wait: false only for J, true for C, O, a, m and every other
     * state.
     */
    private fun isNotIdle(state: Y): Boolean = state != J

    /**
     * Unlike logWarn, this prefix comes from the string table, not from "$host: ".
     */
    internal fun logInfo(logger: Logger, message: String, cause: Throwable? = null) = log(logger, message, cause)

    internal fun logWarn(logger: Logger, message: String, cause: Throwable? = null) {
        logger.warn("$host: $message", cause)
    }

    /**
     * Returns the same FrontendConnection this manager was built with, not a copy.
     */
    internal fun session(): FrontendConnection = connection

    /** While a reconnect runs, reports each change of the wire's state. */
    internal suspend fun trackReconnect(state: ClientState, scope: CoroutineScope) {
        // Never returns on its own: collecting a SharedFlow does not complete, so the caller must
        // cancel it when the reconnect ends. Because of the replay slot, a new collector first
        // gets the last signal sent before it started. The Unit carries no data, so the line logs
        // connectionState.wireState().value as read when the signal is handled, which may be newer
        // than the state that caused it.
        stateChanged.collect {
            logInfo(LOG, "reconnecting to ${state.uri()}: ${connectionState.wireState().value}")
        }
    }

    companion object {
        /**
         * Shared by every instance. log writes here whatever logger is passed in.
         */
        private val LOG = Logger.getInstance(Companion::class.java)
        internal val logger: Logger get() = LOG

        /**
         * 0x13 gives 19 slots. init fills decodedStrings in order, and decodedCache holds the
         * finished results, so every index decodeString computes must fall in 0..18.
         */
        private val decodedStrings = arrayOfNulls<String>(0x13)
        private val decodedCache = arrayOfNulls<String>(0x13)

        // Unpacks the length-prefixed string table; entries are decoded further on first use by decodeString.
        init {
            // Each table is a run of chunks. Every chunk is one length character followed by that
            // many characters. The first table starts with a chunk length of 10 and key 114; the
            // second starts with 5 and key 6. Together they must hold no more than 19 chunks.
            var count = 0
            var packed = ""
            var packedLength = packed.length
            var chunkLength = 10
            var position = -1
            var xorKey = 114
            var lastPart = false
            while (true) {
                // Starting from -1, or from the length character just read, this moves position to
                // the first character of the chunk.
                position++
                val chars = packed.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask repeats every 7 characters and is xored with the table's key. For
                    // index 3 the mask is 61, so with key 114 the character is xored with 114 xor
                    // 61 = 79.
                    val mask = when (index % 7) {
                        0 -> 53
                        1 -> 114
                        2 -> 100
                        3 -> 61
                        4 -> 55
                        5 -> 105
                        else -> 90
                    }
                    chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
                    index++
                } while (index < chars.size)
                // Slots are filled in the order the chunks appear across both tables, which sets
                // the indices decodeString reads.
                decodedStrings[count++] = String(chars).intern()
                position += chunkLength
                // position now points at the next chunk's length character, if there is one. When
                // the table ends, the code switches to the second table once and stops after it.
                if (position < packedLength) {
                    chunkLength = packed[position].code
                    continue
                }
                if (lastPart) break
                packed = ""
                packedLength = packed.length
                chunkLength = 5
                position = -1
                xorKey = 6
                lastPart = true
            }
        }

        /**
         * Decodes one table entry on demand. The index is the low 16 bits of arg0 xor arg2 xor
         * 25384. The key schedule comes from arg1 xor arg2 and from the entry's first character.
         * After the first call for an index, the cached result is returned whatever arg1 is.
         */
        private fun decodeString(arg0: Int, arg1: Int, arg2: Int): String {
            val cacheIdx = ((arg0 xor arg2) xor 25384) and 0xFFFF
            decodedCache[cacheIdx]?.let { return it }
            // The !! requires init to have filled this slot. An index past 18 throws
            // ArrayIndexOutOfBoundsException before this point.
            val chars = decodedStrings[cacheIdx]!!.toCharArray()
            // A 256-way substitution on the low byte of the entry's first character. Only 255 is
            // not listed, and it goes to the else branch with 40.
            val key = when (chars[0].code and 0xFF) {
                0 -> 97
                1 -> 186
                2 -> 43
                3 -> 26
                4 -> 48
                5 -> 131
                6 -> 91
                7 -> 72
                8 -> 107
                9 -> 122
                10 -> 223
                11 -> 66
                12 -> 148
                13 -> 54
                14 -> 214
                15 -> 135
                16 -> 253
                17 -> 172
                18 -> 125
                19 -> 196
                20 -> 68
                21 -> 218
                22 -> 60
                23 -> 22
                24 -> 230
                25 -> 73
                26 -> 2
                27 -> 74
                28 -> 14
                29 -> 8
                30 -> 221
                31 -> 9
                32 -> 166
                33 -> 246
                34 -> 129
                35 -> 15
                36 -> 163
                37 -> 81
                38 -> 52
                39 -> 76
                40 -> 197
                41 -> 236
                42 -> 140
                43 -> 37
                44 -> 202
                45 -> 123
                46 -> 34
                47 -> 103
                48 -> 153
                49 -> 204
                50 -> 155
                51 -> 65
                52 -> 137
                53 -> 213
                54 -> 132
                55 -> 240
                56 -> 243
                57 -> 249
                58 -> 46
                59 -> 59
                60 -> 171
                61 -> 184
                62 -> 241
                63 -> 10
                64 -> 247
                65 -> 12
                66 -> 225
                67 -> 198
                68 -> 181
                69 -> 212
                70 -> 106
                71 -> 175
                72 -> 105
                73 -> 55
                74 -> 176
                75 -> 244
                76 -> 188
                77 -> 238
                78 -> 183
                79 -> 201
                80 -> 138
                81 -> 117
                82 -> 227
                83 -> 127
                84 -> 229
                85 -> 245
                86 -> 78
                87 -> 151
                88 -> 199
                89 -> 200
                90 -> 231
                91 -> 210
                92 -> 173
                93 -> 31
                94 -> 1
                95 -> 13
                96 -> 130
                97 -> 102
                98 -> 101
                99 -> 216
                100 -> 6
                101 -> 237
                102 -> 75
                103 -> 248
                104 -> 99
                105 -> 87
                106 -> 208
                107 -> 191
                108 -> 124
                109 -> 228
                110 -> 24
                111 -> 39
                112 -> 158
                113 -> 162
                114 -> 222
                115 -> 84
                116 -> 0
                117 -> 36
                118 -> 160
                119 -> 33
                120 -> 18
                121 -> 195
                122 -> 234
                123 -> 203
                124 -> 69
                125 -> 177
                126 -> 92
                127 -> 111
                128 -> 242
                129 -> 86
                130 -> 110
                131 -> 42
                132 -> 44
                133 -> 108
                134 -> 27
                135 -> 141
                136 -> 189
                137 -> 38
                138 -> 136
                139 -> 161
                140 -> 157
                141 -> 165
                142 -> 3
                143 -> 20
                144 -> 250
                145 -> 146
                146 -> 96
                147 -> 224
                148 -> 150
                149 -> 219
                150 -> 205
                151 -> 154
                152 -> 89
                153 -> 5
                154 -> 217
                155 -> 23
                156 -> 49
                157 -> 77
                158 -> 98
                159 -> 144
                160 -> 51
                161 -> 56
                162 -> 164
                163 -> 143
                164 -> 194
                165 -> 21
                166 -> 152
                167 -> 93
                168 -> 70
                169 -> 233
                170 -> 180
                171 -> 71
                172 -> 64
                173 -> 145
                174 -> 116
                175 -> 168
                176 -> 182
                177 -> 112
                178 -> 156
                179 -> 83
                180 -> 95
                181 -> 174
                182 -> 192
                183 -> 94
                184 -> 147
                185 -> 50
                186 -> 121
                187 -> 19
                188 -> 167
                189 -> 134
                190 -> 100
                191 -> 16
                192 -> 211
                193 -> 254
                194 -> 133
                195 -> 82
                196 -> 41
                197 -> 126
                198 -> 115
                199 -> 142
                200 -> 104
                201 -> 220
                202 -> 193
                203 -> 187
                204 -> 53
                205 -> 30
                206 -> 62
                207 -> 28
                208 -> 17
                209 -> 120
                210 -> 35
                211 -> 67
                212 -> 4
                213 -> 178
                214 -> 139
                215 -> 88
                216 -> 128
                217 -> 45
                218 -> 226
                219 -> 179
                220 -> 209
                221 -> 118
                222 -> 58
                223 -> 32
                224 -> 113
                225 -> 255
                226 -> 114
                227 -> 61
                228 -> 232
                229 -> 215
                230 -> 63
                231 -> 79
                232 -> 47
                233 -> 169
                234 -> 109
                235 -> 252
                236 -> 149
                237 -> 80
                238 -> 11
                239 -> 159
                240 -> 235
                241 -> 85
                242 -> 29
                243 -> 119
                244 -> 57
                245 -> 239
                246 -> 90
                247 -> 206
                248 -> 207
                249 -> 25
                250 -> 190
                251 -> 251
                252 -> 170
                253 -> 185
                254 -> 7
                else -> 40
            }
            // Two byte keys, from the low byte and the second byte of arg1 xor arg2, each minus
            // key and wrapped into 0..255. For example, a low byte of 10 with key 97 gives -87,
            // which becomes 169.
            var bK0 = ((arg1 xor arg2) and 0xFF) - key
            if (bK0 < 0) bK0 += 256
            var bK1 = ((((arg1 xor arg2) and 0xFFFF) shr 8)) - key
            if (bK1 < 0) bK1 += 256
            // Characters at even positions use bK0 and characters at odd positions use bK1, so
            // each key changes only on its own half of the characters.
            for (i in chars.indices) {
                val c = chars[i]
                chars[i] = if (i % 2 == 0) {
                    (c.code xor bK0).toChar()
                } else {
                    (c.code xor bK1).toChar()
                }
                // After use, the key is rotated left by 5 within 8 bits and xored with the
                // character just decoded, then masked to 0..255. Each key therefore depends on
                // every earlier character of its half. For example, bK0 = 1 rotates to 32, and xor
                // with 'A' (65) gives 97.
                if (i % 2 == 0) {
                    bK0 = (bK0 shl 5) or (bK0 ushr 3)
                    bK0 = bK0 xor chars[i].code
                    bK0 = bK0 and 0xFF
                } else {
                    bK1 = (bK1 shl 5) or (bK1 ushr 3)
                    bK1 = bK1 xor chars[i].code
                    bK1 = bK1 and 0xFF
                }
            }
            // Interned and stored, so later calls with the same index return this same String
            // without decoding again.
            val result = String(chars).intern()
            decodedCache[cacheIdx] = result
            return result
        }
    }
}
