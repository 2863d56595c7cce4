/*
 * Runs the client side of a QUIC connection to one peer over a shared datagram socket, using the
 * quiche library through JNA, and carries one byte stream over it. Construction subscribes to the
 * socket's packets from that peer, creates the native connection and starts a daemon thread. After
 * that, every quiche call happens on that thread. The thread waits on wakeupQueue or quiche's
 * timer, feeds queued datagrams in, copies stream data into receivedQueue, writes toSendQueue onto
 * stream 4 and sends the packets quiche produces. It moves myConnectionState to established,
 * closed or failed; ending the lifetime stops the thread and marks the state closed.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.split.connection.SplitConnectionGuard.ClosedState
import com.intellij.platform.split.connection.SplitConnectionGuard.ConnectionRegistry
import com.intellij.platform.split.connection.SplitConnectionGuard.EstablishedState
import com.intellij.platform.split.connection.SplitConnectionGuard.FailedState
import com.intellij.platform.split.connection.SplitConnectionGuard.HandshakeState
import com.intellij.platform.split.connection.SplitConnectionGuard.LockedProperty
import com.intellij.platform.split.connection.SplitConnectionGuard.LockedProperty.Companion.isActive
import com.intellij.platform.split.connection.SplitConnectionGuard.LockedProperty.Companion.isFinished
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.quic.QuicheCommon.assertQuicheError
import com.intellij.platform.split.connection.network.quic.QuicheCommon.getQuicheErrorName
import com.intellij.platform.split.connection.network.quic.QuicheCommon.isQuicheErrDone
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toBoolean
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toByte
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

private val logger = logger<QuicClientStreamTransport>()

/**
 * Transport bound to one peer address on a socket that other transports may share. The companion's
 * decoded strings supply its log texts and protocol names.
 */
internal class QuicClientStreamTransport(private val lifetime: Lifetime,
                                         private val localSocket: IDatagramSocketWrapper,
                                         private val peer: InetSocketAddress,
                                         private val hostName: String,
                                         private val idleTimeout: Duration) : QuicStreamTransport() {
  // Prefix for every log line of this instance: a decoded constant followed by the peer address.
  override val name = "${decryptString(-863095950 - -8637, -863095950 - -6650, 132745417294714L.toInt())}$peer"
  // Connection state shared by the quic thread, which writes it, and the termination handler,
  // which writes the final ClosedState. Every change is logged by the listener set up in init.
  private val myConnectionState = LockedProperty()
  override val connected: LockedProperty
    get() = myConnectionState
  // Hand-off from the socket's callback thread to the quic thread. Only the quic thread drains it,
  // so quiche never sees a datagram from another thread.
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()
  // Stream payloads read from quiche, each one a separate copy of up to 65536 bytes.
  override val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  // Payloads waiting to be written to stream 4. Leftover parts are put back at the head, so bytes
  // leave in the order they were queued.
  override val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  // Wake-up tokens for the quic thread. Only their arrival matters: the thread's timed poll
  // returns early and the token value is thrown away.
  override val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque()

  // The socket must already have a local address, or the non-null assertion throws during
  // construction.
  private val localSockAddress: SockAddrI = localSocket.localAddress!!.quicheSockAddr
  private val peerSockAddr: SockAddrI = peer.quicheSockAddr

  // Native connection handle. It is assigned in init before the thread starts and is freed by that
  // thread when it exits, so it must not be used after the thread stops.
  private val connection: PointerByReference

  companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // splits the two packed string tables into their length-prefixed entries and unmasks each one
    init {
      // Room for 60 entries. Both tables together must not produce more than 60 segments.
      val strings = arrayOfNulls<String>(60)
      var count = 0
      var data = ""
      var dataLength = data.length
      // Length of the first segment. Each later segment's length is read from the character that
      // follows the previous segment.
      var segmentLength = '\b'.code
      var position = -1
      var segmentKey = 54
      var secondPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          // The mask cycles with the character index modulo 7 and is combined with the key of the
          // current table.
          val mask = when (index % 7) {
            0 -> 9
            1 -> 57
            2 -> 82
            3 -> 35
            4 -> 39
            5 -> 12
            else -> 7
          }
          chars[index] = (chars[index].code xor (segmentKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        // Skips past the segment. The next character is then either the next segment's length or
        // the end of the data.
        position += segmentLength
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        // Once the second table is used up, the loop ends. After the first table, the loop
        // restarts on the second table with its own start length and key.
        if (secondPart) {
          break
        }
        data = ""
        dataLength = data.length
        segmentLength = '!'.code
        position = -1
        segmentKey = 41
        secondPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(60)
    }

    // decodes a string constant on first use and caches it
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The three arguments are combined and the result is kept to 16 bits, but only slots 0 to 59
      // exist. A call site's arguments must therefore land below 60, or the array access throws.
      val slot = (index xor key xor 0xffffd650.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from the table. That shift
        // is then taken away from both starting keys.
        val shift = when (chars[0].code and 0xff) {
          0 -> 27
          1 -> 255
          2 -> 132
          3 -> 36
          4 -> 118
          5 -> 236
          6 -> 122
          7 -> 49
          8 -> 128
          9 -> 29
          10 -> 114
          11 -> 22
          12 -> 221
          13 -> 75
          14 -> 63
          15 -> 64
          16 -> 103
          17 -> 52
          18 -> 243
          19 -> 225
          20 -> 155
          21 -> 145
          22 -> 147
          23 -> 124
          24 -> 84
          25 -> 223
          26 -> 177
          27 -> 211
          28 -> 227
          29 -> 229
          30 -> 139
          31 -> 242
          32 -> 195
          33 -> 117
          34 -> 55
          35 -> 130
          36 -> 74
          37 -> 11
          38 -> 200
          39 -> 208
          40 -> 109
          41 -> 6
          42 -> 91
          43 -> 152
          44 -> 141
          45 -> 218
          46 -> 37
          47 -> 34
          48 -> 45
          49 -> 156
          50 -> 67
          51 -> 180
          52 -> 105
          53 -> 238
          54 -> 115
          55 -> 77
          56 -> 33
          57 -> 26
          58 -> 32
          59 -> 12
          60 -> 80
          61 -> 68
          62 -> 204
          63 -> 123
          64 -> 16
          65 -> 197
          66 -> 96
          67 -> 150
          68 -> 38
          69 -> 42
          70 -> 71
          71 -> 205
          72 -> 230
          73 -> 212
          74 -> 179
          75 -> 50
          76 -> 21
          77 -> 78
          78 -> 5
          79 -> 3
          80 -> 186
          81 -> 176
          82 -> 30
          83 -> 89
          84 -> 56
          85 -> 76
          86 -> 87
          87 -> 157
          88 -> 41
          89 -> 119
          90 -> 35
          91 -> 24
          92 -> 202
          93 -> 209
          94 -> 194
          95 -> 160
          96 -> 163
          97 -> 107
          98 -> 88
          99 -> 189
          100 -> 133
          101 -> 82
          102 -> 69
          103 -> 131
          104 -> 134
          105 -> 20
          106 -> 216
          107 -> 246
          108 -> 1
          109 -> 4
          110 -> 44
          111 -> 83
          112 -> 92
          113 -> 220
          114 -> 95
          115 -> 58
          116 -> 148
          117 -> 149
          118 -> 175
          119 -> 72
          120 -> 110
          121 -> 201
          122 -> 188
          123 -> 224
          124 -> 182
          125 -> 19
          126 -> 237
          127 -> 252
          128 -> 106
          129 -> 10
          130 -> 174
          131 -> 15
          132 -> 46
          133 -> 7
          134 -> 2
          135 -> 213
          136 -> 121
          137 -> 66
          138 -> 9
          139 -> 31
          140 -> 170
          141 -> 151
          142 -> 153
          143 -> 125
          144 -> 8
          145 -> 164
          146 -> 210
          147 -> 17
          148 -> 0
          149 -> 178
          150 -> 207
          151 -> 233
          152 -> 57
          153 -> 249
          154 -> 254
          155 -> 226
          156 -> 198
          157 -> 206
          158 -> 161
          159 -> 85
          160 -> 192
          161 -> 250
          162 -> 116
          163 -> 54
          164 -> 104
          165 -> 73
          166 -> 102
          167 -> 129
          168 -> 23
          169 -> 79
          170 -> 59
          171 -> 137
          172 -> 190
          173 -> 217
          174 -> 100
          175 -> 158
          176 -> 166
          177 -> 61
          178 -> 241
          179 -> 181
          180 -> 138
          181 -> 196
          182 -> 154
          183 -> 48
          184 -> 126
          185 -> 142
          186 -> 140
          187 -> 111
          188 -> 101
          189 -> 112
          190 -> 86
          191 -> 248
          192 -> 234
          193 -> 28
          194 -> 240
          195 -> 185
          196 -> 14
          197 -> 39
          198 -> 167
          199 -> 113
          200 -> 81
          201 -> 98
          202 -> 13
          203 -> 165
          204 -> 184
          205 -> 62
          206 -> 135
          207 -> 232
          208 -> 90
          209 -> 169
          210 -> 172
          211 -> 214
          212 -> 191
          213 -> 162
          214 -> 97
          215 -> 231
          216 -> 239
          217 -> 173
          218 -> 65
          219 -> 51
          220 -> 168
          221 -> 93
          222 -> 144
          223 -> 99
          224 -> 203
          225 -> 171
          226 -> 47
          227 -> 183
          228 -> 143
          229 -> 94
          230 -> 43
          231 -> 193
          232 -> 18
          233 -> 199
          234 -> 25
          235 -> 60
          236 -> 108
          237 -> 120
          238 -> 219
          239 -> 228
          240 -> 70
          241 -> 222
          242 -> 146
          243 -> 187
          244 -> 159
          245 -> 245
          246 -> 253
          247 -> 127
          248 -> 215
          249 -> 235
          250 -> 244
          251 -> 136
          252 -> 53
          253 -> 247
          254 -> 40
          else -> 251
        }
        // The even and odd positions each start from their own byte of seed xor key. For example,
        // a low byte of 10 with a shift of 40 gives -30, which wraps to 226.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the character just decoded. Each
            // character's key therefore depends on all earlier characters of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded text is cached in the same slot, so each constant is decoded once. Later
        // calls return the cached string.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  init {
    val key = 132745417294714L.toInt()
    // Logs each state change along with the previous value, if there was one. The subscription
    // ends with the lifetime.
    myConnectionState.adviseWithPrev(lifetime) { prev: Maybe<ConnectionRegistry>, new: ConnectionRegistry ->
      logger.info(describeStateChange(prev.asNullable, new))
    }

    // Packets from the configured peer are queued for the quic thread, which is then woken. The
    // socket callback thread itself never touches quiche.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { datagramBytes ->
      val key = 124516646710554L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(name + decryptString(-1249821828, 1249821908, key) + peer.printToString() + decryptString(-1249821827, 1249826424, key) + datagramBytes.size)
      }
      socketReceivedDatagrams += Pair(peer, datagramBytes)
      wakeupQueue += true
    }
    // Packets from any other address are only traced when tracing is on. They are not queued, so
    // they never reach this connection.
    localSocket.adviseOnRemainingPackets(lifetime) { addr, datagramBytes ->
      val key = 107670467894006L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(name + decryptString(67238910 + 4254, 67238910 + 14983, key) + addr.printToString() + decryptString(67238910 + 4243, -67238910 - 8814, key) + datagramBytes.size)
      }
    }
    // An initial token makes the first wait return at once, so the handshake packets go out
    // without waiting for a timeout.
    wakeupQueue += true

    // The connection is created before the thread starts, because quicThread reads it right away.
    // Packets that arrive earlier simply wait in socketReceivedDatagrams.
    connection = quicConnection()

    if (logger.isTraceEnabled) {
      logger.trace(name + decryptString(-863095950 - -8634, -863095950 - 8018, key))
    }
    // Daemon thread at Thread.MAX_PRIORITY (10), so it does not keep the JVM alive.
    val thread = thread(start = true, isDaemon = true, name = "${decryptString(-863095950 - -8635, -863095950 - 8812, key)}$peer", priority = 10) {
      quicThread()
    }

    // On termination, the thread is joined first and ClosedState is written only after the join
    // call returns. The thread itself sees the dead lifetime the next time its wait ends.
    lifetime.onTermination {
      val key = 2699389459858L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(name + decryptString(2144960550 + 3027, -2144960550 - 31302, key))
      }
      ThreadUtil.gracefullyJoinThread(thread)
      myConnectionState.transitionTo(ClosedState)
    }
  }

  private fun quicConnection(): PointerByReference {
    val key = 68723450533609L.toInt()
    // A random 16-byte source connection id for this connection.
    val scid = Random.nextBytes(16)

    val options = QuicheConfig()
    // Applies the idle timeout together with the config class's other default settings.
    options.commonSensibleOptions = idleTimeout
    // Two application protocol names offered during the handshake, in this order.
    options.supportedProtocols = arrayOf(decryptString(321159345, -321175782, key), decryptString(321159344, -321182747, key))

    // hostName is passed as the server name for the TLS handshake. The socket addresses tell
    // quiche the local and remote ends of the path.
    return Quiche.library.quiche_connect(
      hostName,
      scid, NativeSize(scid.size.toLong()),
      localSockAddress.quicheSockAddr, localSockAddress.nativeSize,
      peerSockAddr.quicheSockAddr, peerSockAddr.nativeSize,
      options.pointer
    )
  }

  // Puts a chunk back at the head, so it is sent before anything queued after it. The wake-up
  // token makes the next wait return at once so the chunk is retried.
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue += true
  }

  private fun quicThread() {
    val key = 42019904067495L.toInt()
    // Native buffer for the quiche_send_info struct. It is reused for every send and cleared on
    // exit.
    val info = Memory(512L)
    var stoppedNormally = false
    try {
      // One 64 KiB buffer is used both for stream reads and for outgoing packets. Every result is
      // copied out before the buffer is used again.
      val outBuffer: ByteBuffer = ByteBuffer.allocate(65536)
      // Receives the fin flag from each stream read.
      val finBuffer = ByteBuffer.allocate(1)
      logger.info(name + decryptString(2055964020 - 17272, -2055964020 - -9665, key))

      while (myConnectionState.isActive) {
        if (logger.isTraceEnabled) {
          logger.trace(name + decryptString(2055964020 - 17273, -2055964020 - -14836, key) + Quiche.library.quiche_conn_timeout_as_millis(connection) + decryptString(2055964020 - 17274, -2055964020 - -22239, key))
        }

        // Sleeps until quiche's next timer, unless woken earlier. A negative value falls back to a
        // wait of one second.
        val ts = Quiche.library.quiche_conn_timeout_as_nanos(connection)
        val timeToWait = if (ts < 0) 1_000_000_000L else ts
        wakeupQueue.poll(timeToWait, TimeUnit.NANOSECONDS)//receiving socket input
        // Checked right after the wait, so a closed lifetime or a finished state ends the loop
        // before any more quiche work.
        if (lifetime.isNotAlive || !myConnectionState.isActive) {
          logger.info(name + decryptString(2055964020 - 17275, 2055964020 - 28842, key) + myConnectionState.value + decryptString(2055964020 - 17276, 2055964020 - 18072, key) + lifetime.isAlive)
          break
        }

        while (true) {
          // Drains everything queued since the last round. Any quiche error makes
          // assertQuicheError throw, and the outer catch then sets FailedState.
          val pair = socketReceivedDatagrams.poll() ?: break
          if (logger.isTraceEnabled) {
            logger.trace(name + decryptString(2055964020 - 17293, -2055964020 - -31083, key) + pair.first.printToString() + decryptString(2055964020 - 17294, 2055964020 - 27756, key) + pair.second.size.toNativeSize())
          }

          // The from and to addresses are always the configured peer and the local socket,
          // matching the only producer of this queue.
          val recvInfo = quiche_recv_info(peerSockAddr.quicheSockAddr, peerSockAddr.size(), localSockAddress.quicheSockAddr, localSockAddress.size())
          val readLen = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(pair.second), pair.second.size.toNativeSize(), recvInfo).toLong()
          assertQuicheError(decryptString(2055964020 - 17295, 2055964020 - 14871, key), readLen)
        }

        // Called on every round, not only when the wait timed out, so that quiche can handle any
        // timer that has expired.
        Quiche.library.quiche_conn_on_timeout(connection)

        // Moves to EstablishedState only from HandshakeState, and only once quiche reports the
        // handshake complete.
        if (myConnectionState.value == HandshakeState) {
          val isEstablished = Quiche.library.quiche_conn_is_established(connection).toBoolean()
          if (logger.isTraceEnabled) {
            logger.trace(name + decryptString(2055964020 - 17296, 2055964020 - 20278, key) + isEstablished)
          }
          if (isEstablished) {
            myConnectionState.set(EstablishedState)
          }
        }

        val isClosed = Quiche.library.quiche_conn_is_closed(connection).toBoolean()
        if (isClosed) {
          // A close during the handshake counts as a timeout failure, while a close after
          // establishment is a normal ClosedState. Any other state keeps looping.
          when (myConnectionState.value) {
            EstablishedState -> {
              myConnectionState.set(ClosedState)
              break
            }
            HandshakeState -> {
              myConnectionState.set(FailedState(QuicTimeoutException(decryptString(2055964020 - 17297, -2055964020 - -11865, key))))
              break
            }
            else -> {}
          }
        }

        // Readable streams are visited only while isFinished holds. Each stream gets one read of
        // up to 65536 bytes per round.
        if (myConnectionState.isFinished) {
          val iter: PointerByReference = Quiche.library.quiche_conn_readable(connection)
          try {
            while (true) {
              val stream_id = LongByReference()
              if (!Quiche.library.quiche_stream_iter_next(iter, stream_id).toBoolean()) break
              val readLen: Long = Quiche.library.quiche_conn_stream_recv(connection, stream_id.value, outBuffer, outBuffer.capacity().toNativeSize(), finBuffer).toLong()
              assertQuicheError(decryptString(2055964020 - 17298, 2055964020 - 9312, key), readLen)

              if (logger.isTraceEnabled) {
                logger.trace(name + decryptString(2055964020 - 17299, -2055964020 - -13073, key) + stream_id.value + " " + readLen + decryptString(2055964020 - 17300, -2055964020 - -31619, key))
              }

              // Copies exactly readLen bytes, since the shared buffer is overwritten on the next
              // read or send.
              receivedQueue.add(outBuffer.array().copyOf(readLen.toInt()))

              // A fin on the stream closes the whole connection at application level with error
              // code 0 and no reason. A failed close is only logged, and the state still becomes
              // ClosedState.
              val stream_fin = finBuffer[0].toBoolean()
              if (stream_fin) {
                logger.info(name + decryptString(2055964020 - 17285, 2055964020 - 7690, key))

                val quicheConnClose: Int = Quiche.library.quiche_conn_close(connection, true.toByte(), 0, Pointer.NULL, 0.toNativeSize())
                if (quicheConnClose < 0) {
                  val name = getQuicheErrorName(quicheConnClose)
                  logger.warn(decryptString(2055964020 - 17286, 2055964020 - 4566, key) + name)
                }

                myConnectionState.set(ClosedState)
                // Leaves only the stream loop. The send loop below still runs in this round and
                // flushes the close packets before the outer loop stops.
                break
              }
            }
          }
          finally {
            // Frees the stream iterator even if a read throws.
            Quiche.library.quiche_stream_iter_free(iter)
          }
        }

        val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
        val isEarly = Quiche.library.quiche_conn_is_in_early_data(connection).toBoolean()
        if (logger.isTraceEnabled) {
          logger.trace(name + decryptString(2055964020 - 17287, 2055964020 - 15982, key) + established + decryptString(2055964020 - 17288, 2055964020 - 1750, key) + isEarly)
        }
        // Stream data is written only after the handshake or during early data. Until then the
        // payloads stay queued.
        if (established || isEarly) {
          while (true) {
            val toSend = toSendQueue.poll() ?: break
            // Writes to stream 4, a client-initiated bidirectional stream under QUIC's numbering,
            // without setting fin.
            val sendLen = Quiche.library.quiche_conn_stream_send(connection, 4L, toSend, toSend.size.toNativeSize(), false.toByte()).toLong()
            if (isQuicheErrDone(sendLen)) { // resubmit for later
              if (logger.isTraceEnabled) {
                logger.trace(decryptString(2055964020 - 17289, 2055964020 - 11864, key) + toSend.size + "")
              }
              // When quiche takes nothing now, the whole chunk goes back to the head and no more
              // chunks are tried this round.
              addToSendQueue(toSend)
              break
            }
            assertQuicheError(decryptString(2055964020 - 17290, -2055964020 - -5328, key), sendLen)
            // Treats a count larger than the input as an error.
            if (sendLen > toSend.size) {
              throw IOException(decryptString(2055964020 - 17291, -2055964020 - -21064, key) + sendLen + decryptString(2055964020 - 17292, 2055964020 - 28344, key) + toSend.size + "")
            }
            else if (sendLen < toSend.size) {
              if (logger.isTraceEnabled) {
                logger.trace(name + decryptString(2055964020 - 17309, 2055964020 - 12691, key) + sendLen + decryptString(2055964020 - 17310, -2055964020 - -15432, key) + toSend.size + "")
              }
              // For example, a 1000-byte chunk with 600 accepted puts its last 400 bytes back at
              // the head, and the next poll retries them at once. If 0 bytes were accepted, the
              // whole chunk goes back and the loop stops.
              addToSendQueue(toSend.copyOfRange(sendLen.toInt(), toSend.size))
              if (sendLen == 0L) {
                break
              }
            }
          }
        }

        // send out pending packets
        while (true) {
          // Resets the position so that each packet starts at the beginning of the shared buffer.
          outBuffer.rewind()
          val logRun = logger.isTraceEnabled
          if (logRun)
            logger.trace(name + decryptString(2055964020 - 17311, -2055964020 - -5230, key) + outBuffer.capacity() + decryptString(2055964020 - 17312, -2055964020 - -21509, key) + outBuffer.printToString())
          // Asks quiche for the next outgoing packet, up to the buffer's capacity. The send info
          // is written into the native info buffer.
          val writeLen: Long = Quiche.library.quiche_conn_send(connection, outBuffer, outBuffer.capacity().toNativeSize(), quiche_send_info(info)).toLong()
          if (logger.isTraceEnabled)
            logger.trace(name + decryptString(2055964020 - 17313, -2055964020 - -17865, key) + writeLen + decryptString(2055964020 - 17314, -2055964020 - -7480, key))

          // "Done" means quiche has no more packets to send this round.
          if (isQuicheErrDone(writeLen)) { //no more packets
            break
          }
          assertQuicheError(decryptString(2055964020 - 17315, 2055964020 - 30992, key), writeLen)

          if (logger.isTraceEnabled) {
            logger.trace(name + decryptString(2055964020 - 17316, 2055964020 - 8287, key) + writeLen + decryptString(2055964020 - 17301, 2055964020 - 14787, key))
          }

          try {
            if (logger.isTraceEnabled) {
              logger.trace(name + decryptString(2055964020 - 17302, -2055964020 - -17230, key) + writeLen + decryptString(2055964020 - 17303, 2055964020 - 19496, key) + localSocket.localAddress.printToString() + decryptString(2055964020 - 17304, 2055964020 - 27447, key) + peer.printToString())
            }
            // Sends only the writeLen bytes of this packet. A failed send is logged and the loop
            // goes on to the next packet, with no retry here.
            localSocket.send(outBuffer.array().copyOf(writeLen.toInt()), peer)
          }
          catch (e: IOException) {
            logger.warn(name + decryptString(2055964020 - 17307, 2055964020 - 6181, key) + e.message, e)
          }
        }
      }
      // Reached only when the loop ends without an exception.
      stoppedNormally = true
    }
    catch (e: InterruptedException) {
      // An interrupt ends the thread without changing the connection state.
      logger.info(name + decryptString(2055964020 - 17325, -2055964020 - -8867, key))
    }
    catch (e: Throwable) {
      logger.warn(name + decryptString(2055964020 - 17327, -2055964020 - -20563, key) + e.message, e)
      // Any other error, including one thrown by assertQuicheError, is recorded as FailedState
      // with its cause.
      myConnectionState.set(FailedState(e))
    }
    finally {
      // The native connection is freed on every exit path. The handle must not be used after this
      // point.
      Quiche.library.quiche_conn_free(connection)
      info.clear()
      // a normal stop and a stop by an exception log different messages
      if (stoppedNormally) {
        logger.info(name + decryptString(2055964020 - 17308, -2055964020 - -24737, key))
      }
      else {
        logger.info(name + decryptString(2055964020 - 17326, -2055964020 - -30475, key))
      }
    }
  }
}
