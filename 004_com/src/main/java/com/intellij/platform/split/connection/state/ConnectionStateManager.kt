/*
 * Keeps a connection's state in a shared flow, lets it change only through transitions it accepts,
 * and hands each accepted state to a subclass. A state passed to publish goes into events. A
 * coroutine started in init reads each request, checks it against the current value of
 * mutableState with isValidTransition, and emits the accepted ones to mutableState. A second
 * coroutine passes every value of mutableState to onStateChanged. The state starts at
 * NotConnected. The companion holds an encoded string table, built when the class loads and
 * decoded on demand for the log and error messages.
 */
package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Subclasses supply logName, onStateChanged and terminate; both collectors started in init run in
 * the given scope, so requests are only processed while that scope is active.
 */
abstract class ConnectionStateManager(
  protected val scope: CoroutineScope,
) {
  abstract val logName: String

  companion object {
    /**
     * Filled by the companion init; decodeString reads it at the slot it computes from its
     * arguments.
     */
    private val encodedStrings: Array<String?>
    /**
     * Same size as encodedStrings; each slot is filled on first use of that entry and read back on
     * later calls.
     */
    private val decodedStrings: Array<String?>

    // Builds the encoded string table once when the class is loaded.
    init {
      // Nine slots; each chunk produced by the loop fills the next slot in order.
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk of each segment has a fixed length; after that, each chunk's length is
      // read from the character just after the previous chunk, and the position++ at the top of
      // the loop steps over that length character.
      var chunkLength = 14
      var position = -1
      var key = 87
      var lastPart = false
      while (true) {
        position++
        val chunk = data.substring(position, position + chunkLength).toCharArray()
        for (n in chunk.indices) {
          // Each character is XORed with key xor a mask chosen by its index modulo 7, so the
          // pattern repeats every seven characters; index 9 uses the mask for 9 % 7 = 2.
          val mask = when (n % 7) {
            0 -> 40
            1 -> 52
            2 -> 102
            3 -> 76
            4 -> 83
            5 -> 9
            else -> 125
          }
          chunk[n] = (chunk[n].code xor (key xor mask)).toChar()
        }
        strings[count++] = String(chunk).intern()
        position += chunkLength
        // There are three cases: more data in this segment reads the next chunk length, the end of
        // the first segment switches to the second with its own key and first length, and the end
        // of the second stops the loop.
        if (position < dataLength) {
          chunkLength = data[position].code
        }
        else if (!lastPart) {
          data = ""
          dataLength = data.length
          chunkLength = 34
          position = -1
          key = 60
          lastPart = true
        }
        else {
          break
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    private val logger = Logger.getInstance(Companion::class.java)
    /**
     * A replay of one keeps the latest state cached, so first() returns the current state instead
     * of waiting for a new emission.
     */
    private const val replay = 1
    /**
     * Emitters suspend only once ten values beyond the replayed one are waiting for a slow
     * collector.
     */
    private const val bufferCapacity = 10

    private val initialState = ConnectionStateKind.NotConnected

    // Decodes an entry of the string table on first use and caches it.
    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // The three arguments are XORed with a constant and masked to 16 bits, and the result must
      // fall in 0..8, the table size, or the array access throws.
      val slot = (index xor seed xor 0x6a15) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character selects a start value, which is subtracted
        // from both running keys below.
        val start = when (chars[0].code and 0xff) {
          0 -> 9
          1 -> 1
          2 -> 165
          3 -> 125
          4 -> 153
          5 -> 59
          6 -> 169
          7 -> 215
          8 -> 11
          9 -> 109
          10 -> 60
          11 -> 191
          12 -> 248
          13 -> 77
          14 -> 213
          15 -> 211
          16 -> 245
          17 -> 84
          18 -> 184
          19 -> 76
          20 -> 104
          21 -> 187
          22 -> 83
          23 -> 223
          24 -> 143
          25 -> 65
          26 -> 71
          27 -> 195
          28 -> 122
          29 -> 0
          30 -> 52
          31 -> 193
          32 -> 31
          33 -> 63
          34 -> 40
          35 -> 180
          36 -> 202
          37 -> 17
          38 -> 170
          39 -> 135
          40 -> 2
          41 -> 225
          42 -> 238
          43 -> 253
          44 -> 219
          45 -> 13
          46 -> 208
          47 -> 134
          48 -> 246
          49 -> 47
          50 -> 128
          51 -> 80
          52 -> 27
          53 -> 95
          54 -> 148
          55 -> 92
          56 -> 78
          57 -> 199
          58 -> 41
          59 -> 183
          60 -> 185
          61 -> 35
          62 -> 181
          63 -> 43
          64 -> 217
          65 -> 140
          66 -> 73
          67 -> 147
          68 -> 166
          69 -> 144
          70 -> 198
          71 -> 228
          72 -> 22
          73 -> 90
          74 -> 68
          75 -> 114
          76 -> 66
          77 -> 189
          78 -> 177
          79 -> 85
          80 -> 56
          81 -> 57
          82 -> 209
          83 -> 108
          84 -> 244
          85 -> 98
          86 -> 235
          87 -> 234
          88 -> 172
          89 -> 24
          90 -> 5
          91 -> 156
          92 -> 205
          93 -> 152
          94 -> 119
          95 -> 146
          96 -> 116
          97 -> 163
          98 -> 112
          99 -> 237
          100 -> 239
          101 -> 25
          102 -> 103
          103 -> 154
          104 -> 167
          105 -> 137
          106 -> 182
          107 -> 243
          108 -> 186
          109 -> 115
          110 -> 192
          111 -> 188
          112 -> 229
          113 -> 196
          114 -> 151
          115 -> 99
          116 -> 224
          117 -> 106
          118 -> 36
          119 -> 42
          120 -> 130
          121 -> 150
          122 -> 48
          123 -> 206
          124 -> 230
          125 -> 117
          126 -> 173
          127 -> 97
          128 -> 6
          129 -> 15
          130 -> 64
          131 -> 123
          132 -> 227
          133 -> 175
          134 -> 179
          135 -> 72
          136 -> 19
          137 -> 102
          138 -> 79
          139 -> 162
          140 -> 136
          141 -> 113
          142 -> 10
          143 -> 121
          144 -> 101
          145 -> 110
          146 -> 54
          147 -> 203
          148 -> 3
          149 -> 88
          150 -> 120
          151 -> 176
          152 -> 145
          153 -> 49
          154 -> 20
          155 -> 218
          156 -> 70
          157 -> 118
          158 -> 50
          159 -> 200
          160 -> 58
          161 -> 28
          162 -> 18
          163 -> 194
          164 -> 201
          165 -> 149
          166 -> 7
          167 -> 164
          168 -> 32
          169 -> 55
          170 -> 197
          171 -> 126
          172 -> 249
          173 -> 255
          174 -> 142
          175 -> 26
          176 -> 222
          177 -> 37
          178 -> 74
          179 -> 168
          180 -> 240
          181 -> 94
          182 -> 226
          183 -> 232
          184 -> 12
          185 -> 127
          186 -> 14
          187 -> 231
          188 -> 220
          189 -> 141
          190 -> 139
          191 -> 161
          192 -> 21
          193 -> 247
          194 -> 160
          195 -> 190
          196 -> 96
          197 -> 251
          198 -> 171
          199 -> 93
          200 -> 178
          201 -> 8
          202 -> 62
          203 -> 82
          204 -> 23
          205 -> 157
          206 -> 107
          207 -> 87
          208 -> 69
          209 -> 159
          210 -> 100
          211 -> 212
          212 -> 29
          213 -> 207
          214 -> 254
          215 -> 158
          216 -> 216
          217 -> 86
          218 -> 214
          219 -> 51
          220 -> 38
          221 -> 39
          222 -> 174
          223 -> 210
          224 -> 30
          225 -> 44
          226 -> 250
          227 -> 45
          228 -> 132
          229 -> 221
          230 -> 204
          231 -> 53
          232 -> 233
          233 -> 242
          234 -> 252
          235 -> 61
          236 -> 138
          237 -> 124
          238 -> 131
          239 -> 75
          240 -> 16
          241 -> 34
          242 -> 129
          243 -> 133
          244 -> 105
          245 -> 33
          246 -> 46
          247 -> 81
          248 -> 91
          249 -> 4
          250 -> 111
          251 -> 67
          252 -> 155
          253 -> 241
          254 -> 89
          else -> 236
        }
        // The low byte of key xor seed seeds the key for even positions and the next byte seeds
        // the key for odd positions, each reduced by start and wrapped into 0..255; a low byte of
        // 10 with start 40 gives -30, then 226.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - start
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - start
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // three bits within a byte and XORed with the decoded character, so every output depends
        // on the earlier ones in its half; 129 (1000_0001) rotates to 48 (0011_0000) before that
        // XOR.
        for (n in chars.indices) {
          if (n % 2 == 0) {
            chars[n] = (chars[n].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[n].code) and 0xff
          }
          else {
            chars[n] = (chars[n].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[n].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * tryEmit stores NotConnected in the replay cache even with no subscribers, so the flow holds a
   * current value from construction onward.
   */
  protected val mutableState = MutableSharedFlow<ConnectionStateKind>(
    replay = replay,
    extraBufferCapacity = bufferCapacity,
  ).also {
    it.tryEmit(initialState)
  }

  /**
   * Requests land here rather than in mutableState, and only the validating collector moves them
   * across. The replay of one still delivers the last request published before that collector
   * subscribes.
   */
  private val events = MutableSharedFlow<ConnectionStateKind>(
    replay = replay,
    extraBufferCapacity = bufferCapacity,
  )

  init {
    // One coroutine handles requests one at a time, so reading the current state and emitting the
    // next never interleaves with another request.
    scope.launch {
      events.collect { newValue ->
        val currentValue = mutableState.first()
        if (isValidTransition(currentValue, newValue)) {
          mutableState.emit(newValue)
        }
      }
    }
    scope.launch {
      // Receives every accepted state in emission order, beginning with the replayed NotConnected.
      mutableState.collect { onStateChanged(it) }
    }
  }

  /**
   * Read-only view: outside callers can collect but not emit, so their changes must go through
   * publish and its validation.
   */
  val state: SharedFlow<ConnectionStateKind>
    get() = mutableState.asSharedFlow()

  /**
   * Returns the replayed latest value at once, because mutableState is seeded during construction.
   */
  suspend fun getCurrentState(): ConnectionStateKind = mutableState.first()

  /**
   * Returns once the request is buffered in events, not once it is checked or applied, so
   * getCurrentState called right after may still show the old state.
   */
  suspend fun publish(state: ConnectionStateKind) {
    // The message is built only when debug logging is on, so decodeString is not called otherwise.
    if (logger.isDebugEnabled()) {
      logger.debug(logName + decodeString(-2101537981, 2101516981, 35165090707799L.toInt()) + state)
    }
    events.emit(state)
  }

  private fun isValidTransition(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    if (logger.isDebugEnabled()) {
      logger.debug(logName + decodeString(476223047, -476243378, 117205838789712L.toInt()) + currentValue
                   + decodeString(476223046, 476223848, 117205838789712L.toInt()) + newValue + "")
    }

    // A request for the current state is ignored with false, except NotConnected, which throws
    // like every move into NotConnected. Terminated throws for anything else. Connecting accepts
    // every outcome. Faulted, Closed and Declined accept Connecting and Terminated. Moves routed
    // to reportUnexpected are logged as errors but still applied.
    return when (currentValue) {
      is ConnectionStateKind.NotConnected -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Closed,
        is ConnectionStateKind.Declined,
        is ConnectionStateKind.Terminated -> reportUnexpected(currentValue, newValue)
      }

      is ConnectionStateKind.Connecting -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting -> false
        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Closed,
        is ConnectionStateKind.Declined,
        is ConnectionStateKind.Terminated -> true
      }

      is ConnectionStateKind.Connected -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting -> reportUnexpected(currentValue, newValue)
        is ConnectionStateKind.Connected -> false
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Closed,
        is ConnectionStateKind.Declined,
        is ConnectionStateKind.Terminated -> true
      }

      is ConnectionStateKind.Faulted -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected -> reportUnexpected(currentValue, newValue)
        is ConnectionStateKind.Faulted -> false
        is ConnectionStateKind.Closed,
        is ConnectionStateKind.Declined -> reportUnexpected(currentValue, newValue)
        is ConnectionStateKind.Terminated -> true
      }

      is ConnectionStateKind.Closed -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Faulted -> reportUnexpected(currentValue, newValue)
        is ConnectionStateKind.Closed -> false
        is ConnectionStateKind.Declined -> reportUnexpected(currentValue, newValue)
        is ConnectionStateKind.Terminated -> true
      }

      is ConnectionStateKind.Declined -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Closed -> reportUnexpected(currentValue, newValue)
        is ConnectionStateKind.Declined -> false
        is ConnectionStateKind.Terminated -> true
      }

      is ConnectionStateKind.Terminated -> when (newValue) {
        is ConnectionStateKind.NotConnected,
        is ConnectionStateKind.Connecting,
        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Closed,
        is ConnectionStateKind.Declined -> rejectTerminated(currentValue, newValue)
        is ConnectionStateKind.Terminated -> false
      }
    }
  }

  /**
   * The return type is Nothing because error throws IllegalStateException. The throw happens
   * inside the events collector and ends that coroutine, so no later request is validated.
   */
  private fun rejectNotConnected(
    currentState: ConnectionStateKind,
    newState: ConnectionStateKind.NotConnected
  ): Nothing {
    error(decodeString(-276706212, -276701762, 101579994801741L.toInt()) + currentState
          + decodeString(-276706211, -276709713, 101579994801741L.toInt()) + newState + "")
  }

  private fun reportUnexpected(
    currentState: ConnectionStateKind,
    newState: ConnectionStateKind
  ): Boolean {
    // Logs at error level instead of throwing, and returning true lets the transition through
    // anyway.
    logger.error(decodeString(755319982, 755331914, 63248443715261L.toInt()) + currentState
                 + decodeString(755319981, 755316319, 63248443715261L.toInt()) + newState + "")
    return true
  }
  /**
   * Terminated is final: any request for a different state ends here and throws, the same way as
   * rejectNotConnected.
   */
  private fun rejectTerminated(
    currentState: ConnectionStateKind.Terminated,
    newState: ConnectionStateKind
  ): Nothing {
    error(decodeString(-1263109482, -1263132159, 13673912733828L.toInt()) + currentState
          + decodeString(-1263109484, -1263138714, 13673912733828L.toInt()) + newState + "")
  }

  abstract suspend fun terminate(exitCode: Int, message: String?)

  /**
   * Called in sequence by the collector started in init, once per accepted state; until it
   * returns, the next state is not delivered.
   */
  abstract suspend fun onStateChanged(state: ConnectionStateKind)
}
