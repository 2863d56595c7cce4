/*
 * Carries an ordered, acknowledged stream of data frames over a transport that can be swapped out
 * at runtime. Outgoing bytes become numbered DataFrames that carry the last received number as an
 * acknowledgement. They pass through an unlimited outbox that a lifetime-bound coroutine drains
 * under sendMutex: each frame is added to pendingFrames and written to the current transport if
 * there is one. Incoming data frames trim pendingFrames by their confirmed number and advance
 * receivedFrameNumber. reconnect exchanges numbers with the peer and resends whatever is still
 * pending. setPendingTransport must run before any path that reads the transport property.
 */
package com.intellij.platform.split.connection.core

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.core.protocol.frames.CloseFrame
import com.intellij.platform.split.connection.core.protocol.frames.ConnectionFactory
import com.intellij.platform.split.connection.core.protocol.frames.DataFrame
import com.intellij.platform.split.connection.core.protocol.frames.Frame
import com.intellij.platform.split.connection.core.protocol.frames.ResendRequestFrame
import com.intellij.platform.split.connection.core.protocol.frames.ServiceFrame
import com.intellij.platform.split.connection.socket.ConnectionChannel
import com.intellij.platform.split.connection.core.transport.TransportSession
import com.intellij.platform.split.connection.core.client.transport.ClientConnection
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.intellij.platform.split.connection.reconnect.TransportInfo
import com.intellij.platform.split.connection.services.config.TransportConfiguration.TransportTimeouts
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

/**
 * Implements ConnectionChannel. The lifetime bounds the outbox-draining coroutine, and
 * clientConnected only feeds the choice of sessionId.
 */
internal class SplitConnection(
  lifetime: Lifetime,
  name: String,
  clientConnected: Boolean,
) : ConnectionChannel {

  /**
   * The decoded prefix plus the caller's name is prepended to every log message this class writes.
   */
  override val name: String = decode(-1042792920 + -(-9957).toChar().code, -1042923990 - -(-13826).toChar().code,
                                     63253026230789L.toInt()) + name + ""

  private val activeRefs = AtomicInteger(1)

  /**
   * Latest received frame number.
   */
  private val receivedFrameNumber = AtomicInteger(0)

  /**
   * Latest sent data frame number.
   */
  private val sentFrameNumber = AtomicInteger(0)

  /**
   * Frames pending for the send operation.
   * Transport uses this datastructure for the reconnection case
   * to re-send frames until they are acknowledged.
   */
  private val pendingFrames = LinkedBlockingQueue<DataFrame>()

  /**
   * Keeps track of the bytes of outgoing frames that are not confirmed
   * yet by the peer.
   */
  private val pendingBytesCounter = AtomicLong(0)

  private val sessionId = if (clientConnected) "" else ""

  /**
   * Unlimited capacity means trySend can fail only after the channel is closed, never because the
   * buffer is full.
   */
  private val outbox = Channel<DataFrame>(capacity = Channel.UNLIMITED)

  /**
   * Null before setPendingTransport and after disconnect. Each read of the transport property
   * fails with IllegalStateException while it is null.
   */
  private val currentTransport = AtomicReference<TransportInfo?>(null)
  /**
   * Serializes connectionLoop's enqueue-and-send with reconnect's resend, so new frames are not
   * written between resent older ones.
   */
  private val sendMutex = Mutex()
  /**
   * Set together with currentTransport and cleared by reconnect once all pending frames have been
   * resent on that same transport.
   */
  private val pendingTransport = AtomicReference<TransportInfo?>(null)

  init {
    // Runs connectionLoop on Dispatchers.IO for the lifetime. On termination closeOutbox ends the
    // loop, with the configured termination timeout as the bound for soft cancellation.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      decode(-1042792920 + -(-9956).toChar().code, 1042923990 - (-3811).toChar().code, 63253026230789L.toInt()),
      TransportTimeouts.terminationTimeout().get(),
      ::closeOutbox,
      Dispatchers.IO,
    ) {
      connectionLoop()
    }
  }

  /**
   * Throws rather than returning null, so sending service or close frames, receiving, and direct
   * writes all fail once disconnect has cleared the transports.
   */
  private val transport: TransportInfo
    get() = currentTransport.get() ?: error(name + decode(-568450590 - 29785, 568450590 + 25292, 47631755778695L.toInt()))

  /**
   * Sum of pendingBytes over frames written or queued but not yet confirmed by the peer; it grows
   * in enqueueFrame and shrinks in pollFrame.
   */
  val pendingBytes: Long
    get() = pendingBytesCounter.get()
  private val transportSession: TransportSession
    get() = transport.transportSession

  /**
   * Starts as OpenState; only disconnect changes it, to ClosedState.
   */
  private val connectionState = Property<ConnectionState>(OpenState)
  private val client = AtomicReference<ClientConnection?>(null)

  /** Open until [disconnect]. */
  fun state(): IPropertyView<ConnectionState> = connectionState

  /** The client's end of this connection, once a client connected over it. */
  fun clientConnection(): ClientConnection? = client.get()

  fun attachClient(clientConnection: ClientConnection) {
    // Replaces any previously attached client.
    client.set(clientConnection)
  }

  /**
   * Makes the new transport current at once, so connectionLoop writes new frames to it while
   * reconnect resends the older pending ones.
   */
  fun setPendingTransport(transportInfo: TransportInfo) {
    pendingTransport.set(transportInfo)
    currentTransport.set(transportInfo)
  }

  fun sendBytes(bytes: ByteArray) {
    // Piggybacks an acknowledgement: after two earlier sends and having received frame 5, the next
    // call builds DataFrame(3, 5, bytes).
    val s = receivedFrameNumber.get()
    val f = DataFrame(sentFrameNumber.incrementAndGet(), s, bytes)
    sendFrame(f)
  }

  /**
   * Dispatches [frame] by its type: data frames go through [outbox],
   * other known frames are sent directly over the transport.
   */
  fun sendFrame(frame: Frame) {
    // Unmatched frame types are logged as errors and dropped, not sent.
    when (frame) {
      is CloseFrame -> sendHeartbeatFrame(frame)
      is DataFrame -> offerDataFrame(frame)
      is ServiceFrame -> sendFrameTo(frame)

      else -> {
        val key = 136480991020312L.toInt()
        LOG.error(decode(184677630 + (-17124).toChar().code, 184677630 + (-2279).toChar().code, key) + CloseFrame::class.simpleName +
                  decode(184677630 + (-17123).toChar().code, 184677630 + (-4253).toChar().code, key) + DataFrame::class.simpleName +
                  decode(184677630 + (-17126).toChar().code, 184677630 + (-3848).toChar().code, key) + frame +
                  decode(184677630 + (-17125).toChar().code, -184677630 + -(-3894).toChar().code, key))
      }
    }
  }

  /**
   * Sends a [frame] directly when the transport session is open.
   */
  private fun sendFrameTo(frame: ServiceFrame) {
    // A frame offered while the session is closed is silently dropped; unlike data frames it is
    // never queued for resend.
    if (transport.transportSession.isOpen()) {
      offerFrame(frame)
    }
  }

  /**
   * Sends a [frame] directly when the transport session is open.
   */
  private fun sendHeartbeatFrame(frame: CloseFrame) {
    // Same drop-when-closed rule as service frames, with a trace log of the outgoing close frame.
    if (transport.transportSession.isOpen()) {
      val key = 27783178321106L.toInt()
      LOG.trace {
        name + decode(965199480 - (-1372).toChar().code, -965068410 + -(-4078).toChar().code, key) + sessionId +
        decode(965199480 - (-1373).toChar().code, -965068410 + -(-9433).toChar().code, key) + frame
      }
      offerFrame(frame)
    }
  }

  /**
   * Puts data [DataFrame] into the [outbox].
   */
  private fun offerDataFrame(frame: DataFrame) {
    // Data frames never go straight to the transport; routing them through the outbox lets
    // connectionLoop record each one in pendingFrames before writing it.
    trySendFrame(frame)
  }

  /**
   * Receives a frame from the current transport session.
   */
  suspend fun receiveFrame(): Frame {
    val key = 28672097049798L.toInt()
    LOG.trace { name + decode(1104657960 - 21094, -1104657960 - -16686, key) + currentTransport.get()?.name }
    // The inner catch warns on real failures but not on cancellation; the outer catch traces every
    // failure. Both rethrow, so callers still see the original exception.
    val frame = try {
      try {
        transport.transportSession.receiveFrame()
      }
      catch (e: Throwable) {
        if (e !is CancellationException) {
          LOG.warn(e)
        }
        throw e
      }
    }
    catch (e: Throwable) {
      LOG.trace { name + decode(1104657960 - 21068, -1104657960 - -(-24195).toChar().code, key) }
      throw e
    }
    LOG.trace { name + decode(1104657960 - 21093, 1104657960 - 29638, key) }
    return frame
  }

  /**
   * Accept incoming data [frame].
   * @return whether this frame was accepted.
   */
  fun acceptDataFrame(frame: DataFrame): Boolean {
    val key = 117280505906953L.toInt()
    LOG.trace {
      name + decode(-2128970010 - -(-3798).toChar().code, -2128970010 - -(-29506).toChar().code, key) + sessionId +
      decode(-2128970010 - -(-3791).toChar().code, 2128970010 - (-28660).toChar().code, key) + frame
    }
    // Confirmations are applied before the duplicate check, so even a stale frame still trims
    // pendingFrames.
    processConfirmation(frame)
    val accepted = updateReceivedNumber(frame)
    LOG.trace { name + decode(-2128970010 - -(-3792).toChar().code, 2128970010 - (-24549).toChar().code, key) + accepted }
    return accepted
  }

  /**
   * Only the transports are cleared; the outbox keeps running, so later data frames still pile up
   * in pendingFrames with nothing writing them.
   */
  fun disconnect() {
    LOG.info(name + decode(-1992264000 - -(-673).toChar().code, -1992264000 - -(-29412).toChar().code, 13848966775555L.toInt()))
    clearTransports()
    connectionState.value = ClosedState
  }

  private fun trySendFrame(frame: DataFrame) {
    // On a channel closed without a cause, check sees neither success nor an exception and
    // returns, so the frame is dropped without an error.
    outbox.trySend(frame).check()
  }

  private fun ChannelResult<Unit>.check() {
    if (isSuccess) return
    exceptionOrNull()?.let { throw it }
  }

  /**
   * Writes any frame straight to the current session, bypassing the outbox and pendingFrames.
   */
  private fun offerFrame(frame: Frame) {
    val key = 100108088614248L.toInt()
    LOG.trace {
      name + decode(-990889200 - 4251, -990889200 - -4102, key) + sessionId +
      decode(-990889200 - 4246, 990889200 + 5969, key) + frame
    }
    try {
      transportSession.sendFrame(frame)
    }
    catch (e: Throwable) {
      when (e) {
        is ClosedChannelException, is IOException -> {
          LOG.warn(name + decode(-990889200 - 4245, -990889200 - 6259, key) + e.message, e)
          LOG.warn(name + decode(-990889200 - 4248, -990889200 - 6042, key))
        }

        else -> {
          // Other failures are rethrown; inside connectionLoop this ends the loop that drains the
          // outbox.
          LOG.error(name + decode(-990889200 - 4247, 990889200 + 7748, key) + e.message)
          throw e
        }
      }
    }
  }

  /**
   * Drops the frames confirmed by the peer in [frame].
   */
  private fun processConfirmation(frame: DataFrame) {
    LOG.trace { decode(-1364700840 - 16497, 1364700840 + 6552, 45953219799025L.toInt()) + frame }
    removeConfirmedFrames(frame.confirmedNumber)
  }

  /**
   * Advances [receivedFrameNumber] to the number of [frame] if it is newer.
   * @return whether the frame was accepted.
   */
  private fun updateReceivedNumber(
    frame: DataFrame,
  ): Boolean {
    val key = 109588839488066L.toInt()
    // A gap only produces a warning, not a rejection: with 4 received, frame 6 is warned about yet
    // accepted, and the counter jumps to 6.
    if (receivedFrameNumber.get() + 1 != frame.number) {
      // Frame is not the next expected one
      LOG.warn(name + decode(1546101720 - (-18813).toChar().code, -1545970650 + -(-4297).toChar().code, key) + sessionId +
               decode(1546101720 - (-18814).toChar().code, 1545970650 + (-1752).toChar().code, key) + (receivedFrameNumber.get() + 1) +
               decode(1546101720 - (-18815).toChar().code, 1546101720 - (-16891).toChar().code, key) + frame.number + "")
    }
    // Only strictly newer numbers are accepted; receiving frame 4 again after 6 returns false.
    if (receivedFrameNumber.get() < frame.number) {
      LOG.trace {
        name + decode(1546101720 - (-18832).toChar().code, -1546101720 - -(-8065).toChar().code, key) + receivedFrameNumber.get() +
        decode(1546101720 - (-18833).toChar().code, 1546101720 - (-22669).toChar().code, key) + frame.number + ""
      }
      receivedFrameNumber.set(frame.number)
      return true
    }
    LOG.warn(name + decode(1546101720 - (-18834).toChar().code, 1546101720 - (-5832).toChar().code, key) + receivedFrameNumber.get() +
             decode(1546101720 - (-18835).toChar().code, -1546101720 - -(-18107).toChar().code, key) + frame.number +
             decode(1546101720 - (-18836).toChar().code, 1545970650 + (-8118).toChar().code, key))
    return false
  }

  /**
   * Asks the peer which frames it has confirmed and re-sends the rest of
   * [pendingFrames] while [originalTransport] stays the current one.
   */
  suspend fun reconnect(originalTransport: TransportInfo) {
    val key = 132799435651997L.toInt()
    LOG.info(name + decode(953141040 - 14974, 953141040 - 4374, key) + pendingFrames.size)
    // Tells the peer the last frame number received here, so it can resend from there.
    sendFrame(ConnectionFactory.create(receivedFrameNumber.get()))
    val response = receiveFrame()
    // Any other reply fails with IllegalStateException before anything is resent.
    check(response is ResendRequestFrame) { decode(953141040 - 14975, 953141040 - 16196, key) + response + "" }
    LOG.debug { name + decode(953141040 - 14976, -953141040 - -7908, key) + response.confirmedFrameNumber }
    removeConfirmedFrames(response.confirmedFrameNumber)
    sendMutex.withLock {
      pendingFrames.forEachIndexed { index, frame ->
        LOG.debug {
          name + decode(953141040 - 14961, -953141040 - -16644, key) + (index + 1) +
          decode(953141040 - 14962, 953141040 - 13543, key) + sessionId +
          decode(953141040 - 14963, 953141040 + 10939, key) + frame
        }
        // Stops if another transport took over or the coroutine was cancelled. The return leaves
        // reconnect entirely and keeps pendingTransport unchanged.
        if (currentTransport.get() != originalTransport || !coroutineContext.isActive) {
          return
        }
        // A failed resend is logged and the loop moves on to the next frame.
        runCatching { offerFrame(frame) }.getOrLogException(LOG)
      }
      // Cleared only if no newer transport has been set meanwhile.
      pendingTransport.compareAndExchange(originalTransport, null)
    }
  }

  /**
   * Removes frames from [pendingFrames] up to [remoteFrameConfirmedNumber].
   */
  private fun removeConfirmedFrames(remoteFrameConfirmedNumber: Int) {
    // Frames are removed in queue order up to and including the confirmed number. With pending
    // 3,4,5,6 and confirmed 5, frames 3, 4 and 5 go and 6 stays. With confirmed 2, nothing goes.
    val key = 139170564808708L.toInt()
    while (pendingFrames.isNotEmpty()) {
      val frame = peekFrame()
      // An exact match is the last confirmed frame, so it is removed and the scan stops.
      if (frame.number == remoteFrameConfirmedNumber) {
        pollFrame()
        return
      }
      // The head is newer than the confirmation, so it and everything after it are still
      // unconfirmed.
      if (frame.number >= remoteFrameConfirmedNumber) {
        LOG.trace {
          name + decode(-739496940 + -(-27391).toChar().code, 739496940 + 17085, key) + sessionId +
          decode(-739496940 + -(-27404).toChar().code, 739496940 + 18208, key) + remoteFrameConfirmedNumber +
          decode(-739496940 + -(-27405).toChar().code, 739496940 + 17063, key) + frame.number +
          decode(-739496940 + -(-27389).toChar().code, -739496940 + -(-29569).toChar().code, key) + remoteFrameConfirmedNumber + ""
        }
        return
      }
      LOG.trace {
        name + decode(-739496940 + -(-27391).toChar().code, 739496940 + 17085, key) + sessionId +
        decode(-739496940 + -(-27406).toChar().code, -739496940 - 16469, key) + remoteFrameConfirmedNumber +
        decode(-739496940 + -(-27407).toChar().code, -739496940 - 21209, key) + frame.number +
        decode(-739496940 + -(-27389).toChar().code, -739496940 + -(-29569).toChar().code, key) + remoteFrameConfirmedNumber + ""
      }
      pollFrame()
    }
  }

  /**
   * Adds a [DataFrame] to the [pendingFrames] queue.
   * Increases the [pendingBytesCounter] by the number of bytes in the frame.
   */
  private fun enqueueFrame(frame: DataFrame) {
    LOG.trace { name + decode(541056960 + 11934, -541056960 - 23737, 119167621511524L.toInt()) + frame }
    // Frames are added in outbox order, which keeps the queue sorted for the head-first scan in
    // removeConfirmedFrames.
    pendingFrames.offer(frame)
    pendingBytesCounter.addAndGet(frame.pendingBytes.toLong())
  }

  private fun pollFrame(): DataFrame {
    // Callers check that the queue is non-empty first; the byte counter moves down by the same
    // amount enqueueFrame added.
    val frame = pendingFrames.poll()
    pendingBytesCounter.addAndGet(-frame.pendingBytes.toLong())
    return frame!!
  }

  /**
   * Returns the queue head without removing it; used only after a non-empty check.
   */
  private fun peekFrame(): DataFrame = pendingFrames.peek()

  private fun clearTransports() {
    currentTransport.set(null)
    pendingTransport.set(null)
  }

  /**
   * Moves outgoing data frames from [outbox] to the pending queue and the current transport.
   */
  private suspend fun connectionLoop() {
    // Each frame is queued even with no transport set, so frames sent while disconnected wait in
    // pendingFrames for a later reconnect. The loop ends when the outbox is closed.
    for (frame in outbox) {
      sendMutex.withLock {
        enqueueFrame(frame)
        if (currentTransport.get() != null) {
          offerFrame(frame)
        }
      }
    }
  }

  private fun closeOutbox(job: Job) {
    // Closing lets the loop drain frames already buffered and then finish; the job argument is not
    // used.
    outbox.close()
  }

  companion object {
    private val LOG = logger<SplitConnection>()
    /**
     * Fixed-size table of 51 entries filled once in init; decode reads it by slot.
     */
    private val STRINGS: Array<String?>
    /**
     * Lazily filled per slot by decode, so each entry is transformed only once.
     */
    private val STRING_CACHE: Array<String?>

    // Fills the encoded string table from two packed blocks
    init {
      val strings = arrayOfNulls<String>(51)
      var count = 0
      var data = ""
      var length = data.length
      // The first chunk of each block has a fixed length (8, then 9 for the second block); every
      // later chunk's length is read from the character just before it.
      var chunkLength = 8
      var offset = -1
      var mask = 60
      var secondBlock = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          val salt = when (index % 7) {
            0 -> 88
            1 -> 23
            2 -> 16
            3 -> 70
            4 -> 97
            5 -> 108
            else -> 99
          }
          // Each character is XORed with the block mask XORed with a salt that cycles with the
          // character's position modulo 7.
          chars[index] = (chars[index].code xor (mask xor salt)).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < length) {
          chunkLength = data[offset].code
          continue
        }
        // Two blocks are processed; after the second one ends, the loop stops.
        if (secondBlock) {
          break
        }
        secondBlock = true
        data = ""
        length = data.length
        chunkLength = 9
        offset = -1
        mask = 101
      }
      STRINGS = strings
      STRING_CACHE = arrayOfNulls(51)
    }

    // Decodes and caches an entry of the encoded string table
    private fun decode(index: Int, seed: Int, key: Int): String {
      // The index is XORed with the key and a constant, then masked to 16 bits; the result must
      // land within the 51-entry table.
      val slot = (index xor key xor 0xffffb70a.toInt()) and 0xffff
      if (STRING_CACHE[slot] == null) {
        val chars = STRINGS[slot]!!.toCharArray()
        // The first character's low byte picks a shift from a fixed 256-entry permutation.
        val shift = when (chars[0].code and 0xff) {
          0 -> 108
          1 -> 71
          2 -> 133
          3 -> 211
          4 -> 3
          5 -> 102
          6 -> 5
          7 -> 242
          8 -> 39
          9 -> 98
          10 -> 95
          11 -> 182
          12 -> 40
          13 -> 252
          14 -> 146
          15 -> 32
          16 -> 68
          17 -> 184
          18 -> 173
          19 -> 126
          20 -> 56
          21 -> 169
          22 -> 89
          23 -> 239
          24 -> 241
          25 -> 190
          26 -> 135
          27 -> 86
          28 -> 229
          29 -> 222
          30 -> 157
          31 -> 101
          32 -> 255
          33 -> 159
          34 -> 193
          35 -> 26
          36 -> 37
          37 -> 149
          38 -> 115
          39 -> 28
          40 -> 34
          41 -> 166
          42 -> 61
          43 -> 224
          44 -> 212
          45 -> 213
          46 -> 124
          47 -> 245
          48 -> 237
          49 -> 67
          50 -> 170
          51 -> 217
          52 -> 248
          53 -> 201
          54 -> 59
          55 -> 136
          56 -> 79
          57 -> 21
          58 -> 60
          59 -> 165
          60 -> 99
          61 -> 1
          62 -> 53
          63 -> 231
          64 -> 151
          65 -> 142
          66 -> 131
          67 -> 31
          68 -> 221
          69 -> 10
          70 -> 27
          71 -> 96
          72 -> 33
          73 -> 84
          74 -> 152
          75 -> 18
          76 -> 209
          77 -> 247
          78 -> 121
          79 -> 111
          80 -> 50
          81 -> 132
          82 -> 180
          83 -> 186
          84 -> 200
          85 -> 64
          86 -> 183
          87 -> 35
          88 -> 144
          89 -> 220
          90 -> 45
          91 -> 54
          92 -> 11
          93 -> 218
          94 -> 235
          95 -> 160
          96 -> 92
          97 -> 156
          98 -> 140
          99 -> 97
          100 -> 243
          101 -> 6
          102 -> 49
          103 -> 174
          104 -> 203
          105 -> 250
          106 -> 154
          107 -> 62
          108 -> 162
          109 -> 249
          110 -> 100
          111 -> 93
          112 -> 94
          113 -> 233
          114 -> 8
          115 -> 42
          116 -> 171
          117 -> 73
          118 -> 0
          119 -> 240
          120 -> 208
          121 -> 17
          122 -> 251
          123 -> 14
          124 -> 104
          125 -> 116
          126 -> 75
          127 -> 119
          128 -> 141
          129 -> 205
          130 -> 228
          131 -> 41
          132 -> 43
          133 -> 117
          134 -> 163
          135 -> 76
          136 -> 58
          137 -> 197
          138 -> 227
          139 -> 105
          140 -> 103
          141 -> 57
          142 -> 143
          143 -> 120
          144 -> 192
          145 -> 226
          146 -> 187
          147 -> 113
          148 -> 127
          149 -> 164
          150 -> 9
          151 -> 114
          152 -> 238
          153 -> 215
          154 -> 167
          155 -> 216
          156 -> 55
          157 -> 7
          158 -> 253
          159 -> 195
          160 -> 109
          161 -> 175
          162 -> 194
          163 -> 210
          164 -> 77
          165 -> 63
          166 -> 178
          167 -> 198
          168 -> 44
          169 -> 13
          170 -> 65
          171 -> 83
          172 -> 72
          173 -> 110
          174 -> 168
          175 -> 36
          176 -> 161
          177 -> 207
          178 -> 155
          179 -> 236
          180 -> 19
          181 -> 85
          182 -> 22
          183 -> 46
          184 -> 20
          185 -> 214
          186 -> 150
          187 -> 176
          188 -> 66
          189 -> 107
          190 -> 24
          191 -> 138
          192 -> 118
          193 -> 2
          194 -> 30
          195 -> 82
          196 -> 137
          197 -> 134
          198 -> 246
          199 -> 232
          200 -> 202
          201 -> 16
          202 -> 29
          203 -> 47
          204 -> 230
          205 -> 181
          206 -> 38
          207 -> 15
          208 -> 123
          209 -> 254
          210 -> 122
          211 -> 196
          212 -> 48
          213 -> 52
          214 -> 12
          215 -> 219
          216 -> 189
          217 -> 188
          218 -> 128
          219 -> 78
          220 -> 4
          221 -> 81
          222 -> 206
          223 -> 244
          224 -> 145
          225 -> 130
          226 -> 191
          227 -> 185
          228 -> 106
          229 -> 25
          230 -> 70
          231 -> 223
          232 -> 129
          233 -> 90
          234 -> 51
          235 -> 234
          236 -> 225
          237 -> 91
          238 -> 125
          239 -> 147
          240 -> 88
          241 -> 139
          242 -> 172
          243 -> 80
          244 -> 158
          245 -> 177
          246 -> 23
          247 -> 87
          248 -> 148
          249 -> 204
          250 -> 199
          251 -> 153
          252 -> 74
          253 -> 69
          254 -> 179
          else -> 112
        }
        val mixed = seed xor key
        // Subtraction wraps modulo 256; for example a low byte of 10 with shift 20 gives -10,
        // which becomes 246.
        var low = (mixed and 0xff) - shift
        if (low < 0) {
          low += 256
        }
        var high = ((mixed and 0xffff) ushr 8) - shift
        if (high < 0) {
          high += 256
        }
        // Even positions use the low key and odd positions the high key. After each character, its
        // key is rotated right by 3 bits within a byte and XORed with the decoded character, so
        // each output depends on earlier characters of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor low).toChar()
            low = (((low ushr 3) or (low shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor high).toChar()
            high = (((high ushr 3) or (high shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls for the same slot return the same instance without
        // repeating the work.
        STRING_CACHE[slot] = String(chars).intern()
      }
      return STRING_CACHE[slot]!!
    }
  }
}
