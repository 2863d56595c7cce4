/*
 * Turns a ByteChannel into a frame connection: send writes each frame as a 4-byte big-endian
 * length plus payload, and receiveChannel reads, size-checks and decodes frames through
 * FrameCodec. Incoming frames and errors are queued in two unbounded channels, and after start
 * each queue is forwarded into a MutableSharedFlow that pump collectors read on Dispatchers.IO,
 * each bound to a Lifetime. Because those flows have no replay, subscribing after start misses
 * earlier entries, which is why pump warns. The closed and started flags gate receive, which waits
 * for a CloseFrame only when the connection is closed and not started. Log texts come from
 * decrypt, which rebuilds and caches strings held in the companion.
 */
package com.intellij.platform.split.connection.flow

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.core.protocol.frames.CloseFrame
import com.intellij.platform.split.connection.core.protocol.frames.Frame
import com.intellij.platform.split.connection.core.protocol.frames.FrameCodec
import com.intellij.platform.split.connection.core.protocol.frames.IgnorableFrame
import com.intellij.platform.split.connection.core.protocol.frames.UnexpectedFrameException
import com.intellij.platform.split.connection.socket.ConnectionChannel
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean

class ChannelConnection(private val lifetime: Lifetime, id: String, internal val channel: ByteChannel) : Controllable, ConnectionChannel {

  /**
   * Log prefix for every message, built in init by concatenating a decrypt result with the id.
   */
  override val name: String
  private val frames: NamedFlow<Frame>
  /**
   * Unbounded, so sendChannel never waits for room, and in that sense the queue is never full; it
   * is drained by forward after start, or frame by frame by receive.
   */
  internal val sendQueue: NamedChannel<Frame>
  private val errors: NamedFlow<Throwable>
  internal val errorQueue: NamedChannel<Throwable>
  /**
   * Both flags only move from false to true through compareAndSet, so start and the shutdown
   * launch each run at most once.
   */
  private val started: AtomicBoolean
  private val closed: AtomicBoolean

  init {
    // The Long literal is cut to its low 32 bits; decrypt needs this seed paired with each id and
    // key pair, so the two must be changed together.
    val seed = 107393763316421L.toInt()
    name = decrypt(1893921101, -1893910740, seed) + id + ""
    frames = NamedFlow(decrypt(1893921098, -1893912588, seed), MutableSharedFlow<Frame>())
    sendQueue = NamedChannel(decrypt(1893921099, -1893907545, seed), Channel<Frame>(Channel.UNLIMITED))
    errors = NamedFlow(decrypt(1893921096, 1893923150, seed), MutableSharedFlow<Throwable>())
    errorQueue = NamedChannel(decrypt(1893921097, 1893917076, seed), Channel<Throwable>(Channel.UNLIMITED))
    started = AtomicBoolean(false)
    closed = AtomicBoolean(false)

    // The handler receives the close cause, which is null on a normal close, and only logs it.
    sendQueue.channel.invokeOnClose {
      if (log.isDebugEnabled) log.debug(name + decrypt(830345069, -830352119, 27774723157187L.toInt()) + it)
    }
    errorQueue.channel.invokeOnClose {
      if (log.isDebugEnabled) log.debug(name + decrypt(1270712787, -1270739575, 18608822577790L.toInt()) + it)
    }
  }

  /**
   * Exposes the companion's shared logger to other code in this module.
   */
  internal val logger: Logger get() = log

  private fun isStarted() = started.get()
  private fun isClosed() = closed.get()

  // Writes the frame as a 4-byte length followed by its payload
  override fun send(frame: Frame) {
    val seed = 57014159252664L.toInt()
    val buffer = frame.readBuffer()
    buffer.rewind()
    val remaining = buffer.remaining()
    // For example, a 100-byte payload gives size 104, which fits the thread's 65536-byte write
    // buffer, while a 70000-byte payload gives 70004 and gets a fresh allocation.
    val size = HEADER_SIZE + remaining
    if (log.isTraceEnabled) log.trace(name + decrypt(1531608890, 1531588283, seed) + remaining + decrypt(1531608889, -1531604867, seed))
    // slice never moves the thread-local buffer's own position, so each call starts writing at
    // offset 0.
    val writeBuffer = if (size > BUFFER_SIZE) ByteBuffer.allocate(size) else writeBuffers.get().slice().apply { limit(size) }
    writeBuffer.putInt(remaining)
    writeBuffer.put(buffer)
    writeBuffer.rewind()
    // A closed channel drops the frame silently, apart from a trace log, instead of failing.
    if (!channel.isOpen) {
      if (log.isTraceEnabled) log.trace(name + decrypt(1531608888, -1531600308, seed))
      return
    }
    // A partial write is reported as IllegalStateException.
    if (!channel.writeAll(writeBuffer)) throw IllegalStateException(name + decrypt(1531608895, -1531591903, seed))
  }

  /**
   * No filter is passed, so every error reaches handle.
   */
  override fun onError(lifetime: Lifetime, handle: (Throwable) -> Unit) =
    pump(lifetime, errors, handle = handle)

  override fun subscribeFrames(lifetime: Lifetime, filter: (Frame) -> Boolean, handle: (Frame) -> Unit) =
    pump(lifetime, frames, filter, handle)

  override fun start() {
    // A repeated start only logs a warning, and no second pair of forwarders is launched.
    if (!started.compareAndSet(false, true)) return log.warn(name + decrypt(1473539065, -1473528005, 117345622919267L.toInt()))
    forward(sendQueue, frames)
    forward(errorQueue, errors)
  }

  @Throws(UnexpectedFrameException::class)
  override suspend fun receive(): CloseFrame {
    val seed = 63782049998548L.toInt()
    // check throws IllegalStateException, so this is usable only after shutdown and never once
    // start has run.
    check(isClosed()) { decrypt(-1785658035, -1785643660, seed) }
    check(!isStarted()) { decrypt(-1785658036, 1785655539, seed) }
    // IgnorableFrame recurses to wait for the next frame, and any other type throws
    // UnexpectedFrameException.
    return when (val frame = sendQueue.channel.receive()) {
      is CloseFrame -> frame.also {
        if (log.isTraceEnabled) log.trace(name + decrypt(-1785658037, -1785649120, seed) + frame)
      }
      // skipped, wait for the next frame
      is IgnorableFrame -> receive()
      else -> throw UnexpectedFrameException(CloseFrame::class.java, frame)
    }
  }

  override fun shutdown() {
    val seed = 77674837886569L.toInt()
    if (log.isDebugEnabled) log.debug(name + decrypt(-354343436, 354352317, seed))
    // An already closed channel fails here, before the closed flag is touched.
    check(channel.isOpen) { name + decrypt(-354343435, 354325295, seed) + channel + "" }
    // Only the first successful call launches the read loop, and later calls just log.
    if (!closed.compareAndSet(false, true)) {
      log.info(name + decrypt(-354343430, 354351039, seed))
      return
    }
    // reads frames until the channel ends and queues them, failures go to the error queue
    lifetime.launch(Dispatchers.IO) {
      with(ReconnectLoop(this@ChannelConnection)) { run() }
    }
  }

  /**
   * Returns null when the channel is closed or the header cannot be fully read, and throws when
   * the size is invalid or the payload is cut short.
   */
  internal fun receiveChannel(): Frame? {
    val seed = 39242972289271L.toInt()
    val buffer = readBuffers.get()
    buffer.rewind()
    // The header slice shares content with the buffer, so the bytes read into it are visible
    // through buffer.
    val header = buffer.slice().apply { limit(HEADER_SIZE) }
    if (!channel.isOpen) {
      log.warn(name + decrypt(143899493, -143889206, seed))
      return null
    }
    if (!channel.readAll(header)) {
      log.warn(name + decrypt(143899494, 143915834, seed))
      return null
    }
    // Resets the position so getInt reads the 4 header bytes from offset 0.
    buffer.rewind()
    val size = buffer.int
    // Valid sizes run from 0 to 300000000, and a size of 0 still reaches FrameCodec.decode with an
    // empty slice.
    if (size < ZERO) throw IllegalStateException(name + decrypt(143899495, 143902772, seed) + size)
    if (size > MAX_FRAME_SIZE) throw IllegalStateException(name + decrypt(143899488, -143891942, seed) + size + decrypt(143899489, -143906614, seed))
    // small frames reuse the thread's read buffer
    val frameBuffer = if (size <= BUFFER_SIZE) buffer.also { it.rewind() } else ByteBuffer.allocate(size)
    // For a small frame, the payload overwrites the header bytes at the start of the same buffer,
    // so a size of 10 fills offsets 0 to 9.
    check(channel.readAll(frameBuffer.slice().apply { limit(size) })) { name + decrypt(143899491, 143893389, seed) + size }
    frameBuffer.rewind()
    val frame = FrameCodec.decode(frameBuffer.slice().apply { limit(size) })
    if (log.isTraceEnabled) log.trace(name + decrypt(143899484, 143914484, seed) + frame + "")
    return frame
  }

  internal suspend fun sendChannel(frame: Frame) {
    enqueue(sendQueue, frame)
  }

  internal suspend fun sendError(t: Throwable) {
    enqueue(errorQueue, t)
  }

  /**
   * On an unlimited channel, send only fails, with an exception, when the channel is closed.
   */
  private suspend fun <T> enqueue(queue: NamedChannel<T>, entry: T) {
    val seed = 116140199044172L.toInt()
    if (log.isTraceEnabled) log.trace(name + decrypt(11601894, 11616936, seed) + queue.name + decrypt(11601893, -11607245, seed) + entry)
    queue.channel.send(entry)
  }

  /**
   * Each call starts its own collector, which ends with the given lifetime, and filter defaults to
   * accepting everything.
   */
  private fun <T> pump(lifetime: Lifetime, flow: NamedFlow<T>, filter: (T) -> Boolean = { true }, handle: (T) -> Unit) {
    val seed = 33462883055089L.toInt()
    if (log.isDebugEnabled) log.debug(decrypt(-792848807, 792838006, seed) + flow.name)
    if (isStarted()) log.warn(name + decrypt(-792848802, 792823169, seed))
    lifetime.launch(Dispatchers.IO) {
      flow.flow.collect {
        if (filter(it)) {
          handle(it)
        }
      }
    }
  }

  /**
   * Runs until the queue channel is closed. emit waits for all current collectors, so a slow
   * handler delays the frames that follow it.
   */
  private fun <T> forward(queue: NamedChannel<T>, flow: NamedFlow<T>) {
    lifetime.launch(Dispatchers.IO) {
      for (entry in queue.channel) {
        flow.flow.emit(entry)
      }
    }
  }

  companion object {
    private const val BUFFER_SIZE = 65536
    private const val HEADER_SIZE = 4
    private const val ZERO = 0
    private const val MAX_FRAME_SIZE = 300_000_000

    /**
     * Per-position masks for unpackStrings, cycled with index i % 7.
     */
    private val CHUNK_MASKS = intArrayOf(116, 3, 7, 19, 19, 80, 120)
    /**
     * 256-entry table indexed by the low byte of a string's first char, used by decrypt for its
     * shift.
     */
    private val KEY_TABLE = intArrayOf(
      183, 32, 38, 47, 171, 12, 230, 33, 213, 20,
      119, 153, 99, 27, 211, 201, 228, 81, 123, 97,
      225, 31, 100, 138, 93, 239, 45, 220, 237, 179,
      249, 103, 203, 130, 236, 11, 240, 205, 108, 127,
      243, 235, 58, 126, 8, 143, 172, 76, 137, 84,
      120, 174, 50, 90, 59, 48, 175, 195, 35, 161,
      222, 51, 53, 252, 184, 117, 185, 16, 68, 147,
      88, 65, 110, 208, 223, 204, 233, 86, 69, 10,
      245, 159, 254, 122, 218, 197, 187, 152, 221, 37,
      25, 255, 30, 87, 164, 190, 106, 7, 212, 173,
      29, 177, 134, 85, 162, 136, 180, 98, 224, 250,
      247, 244, 166, 22, 60, 165, 77, 83, 196, 198,
      167, 28, 128, 215, 9, 129, 43, 57, 140, 182,
      158, 105, 210, 56, 111, 151, 121, 232, 36, 39,
      176, 238, 114, 168, 44, 216, 193, 139, 40, 209,
      125, 191, 142, 178, 154, 64, 131, 96, 113, 186,
      109, 66, 102, 169, 94, 148, 70, 3, 160, 199,
      115, 200, 67, 229, 146, 157, 181, 63, 217, 78,
      144, 116, 253, 46, 52, 26, 0, 189, 42, 17,
      145, 23, 226, 34, 62, 248, 231, 18, 251, 92,
      118, 206, 150, 133, 207, 214, 163, 194, 192, 170,
      246, 24, 80, 95, 219, 41, 74, 124, 234, 21,
      89, 227, 155, 242, 73, 107, 132, 149, 6, 156,
      4, 55, 5, 141, 19, 1, 75, 72, 15, 241,
      61, 135, 49, 79, 101, 13, 104, 202, 14, 82,
      71, 112, 91, 54, 2, 188,
    )
    private val encryptedStrings = unpackStrings()
    /**
     * Cache of decrypt results, indexed by the same slot as encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(40)

    private val log: Logger = Logger.getInstance(ChannelConnection::class.java)
    /**
     * One 65536-byte buffer per thread, so concurrent readers on different threads never share
     * bytes.
     */
    private val readBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }
    private val writeBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

    // Each blob holds length-prefixed chunks; the first chunk's length is given separately
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(40)
      var count = 0
      // Each triple holds a blob, the length of its first chunk, and a per-blob key that is XORed
      // with the position mask.
      for ((blob, firstLength, key) in listOf(Triple("", 8, 99), Triple("", 42, 123))) {
        var length = firstLength
        var offset = 0
        while (true) {
          val chars = blob.substring(offset, offset + length).toCharArray()
          var i = 0
          do {
            chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
            i++
          } while (i < chars.size)
          // Strings are stored in unpack order across both blobs, and that order fixes the slots
          // decrypt uses.
          strings[count++] = String(chars).intern()
          offset += length
          if (offset >= blob.length) break
          // After the first chunk, each chunk's length is the code of the char just before it.
          length = blob[offset].code
          offset++
        }
      }
      return strings
    }

    private fun decrypt(id: Int, key: Int, seed: Int): String {
      // The slot comes from id XOR seed XOR a constant, keeping the low 16 bits, so id and seed
      // must match the stored order exactly.
      val slot = (id xor seed xor 0xffffe38b.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first char is still undecoded here, so the shift depends on the stored data.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      // The low byte of key XOR seed keys even positions and the next byte keys odd ones, each
      // reduced by the shift and wrapped into 0 to 255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Each key is rotated right by 3 within 8 bits and then XORed with the decoded char, so
          // every char depends on the ones before it at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so later calls with the same slot return at once.
      return String(chars).intern().also { decryptedStrings[slot] = it }
    }
  }
}
