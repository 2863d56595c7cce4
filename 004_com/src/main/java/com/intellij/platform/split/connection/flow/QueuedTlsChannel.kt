/*
 * Wraps a byte channel so that writes are queued and sent asynchronously, while reads pass
 * straight through. Each write copies the caller's remaining bytes into an unbounded queue and
 * returns at once. A daemon thread takes queued buffers, pauses for flushInterval, then drains the
 * queue and repeats a gathering write until every buffer is empty. A flush error that is not
 * filtered out is stored in a shared reference, which ends the flush loop and is rethrown by later
 * writes. When the lifetime terminates, an executor task joins and interrupts the flush thread;
 * all log text comes from the companion's decode table.
 */
package com.intellij.platform.split.connection.flow

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.flow.FlowLogger.logger
import com.intellij.platform.split.connection.socket.NamedByteChannel
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import tlschannel.NeedsWriteException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * The type bound lets the same channel serve single-buffer reads and array-based gathering writes
 * in flushPending.
 */
internal class QueuedTlsChannel<T>(
  private val lifetime: Lifetime,
  private val label: String,
  private val channel: T,
  private val flushInterval: Duration,
) : NamedByteChannel, ByteChannel where T : ByteChannel, T : GatheringByteChannel {
  /**
   * Unbounded, so put in write never waits for capacity; only the flush thread removes buffers.
   */
  private val writeQueue: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
  /**
   * Holds the recorded flush error; it is set only in handleFailure and read by write and the
   * flush loop.
   */
  private val failure = AtomicReference<Throwable>()
  private val displayName = decode(626383530 + (-4484).toChar().code, 626383530 + (-9794).toChar().code,
                                   2023556046904L.toInt()) + label

  init {
    val threadSeed = 2023556046904L.toInt()
    // The thread is started here, so flushing runs for the object's whole life; priority 10 is
    // Thread.MAX_PRIORITY.
    val flushThread = thread(isDaemon = true,
                             name = decode(626383530 + (-4489).toChar().code, -626383530 + -(-7170).toChar().code,
                                           threadSeed) + label,
                             priority = 10) {
      val seed = 134610807518452L.toInt()
      logger.debug(decode(-2057536860 - -(-7334).toChar().code, -2057536860 - -(-8869).toChar().code, seed) + label +
                   decode(-2057536860 - -(-7347).toChar().code, -2057536860 - -(-6227).toChar().code, seed))
      try {
        while (failure.get() == null && !Thread.currentThread().isInterrupted) {
          logger.trace {
            getName() + decode(-2057536860 - -(-7348).toChar().code, -2057536860 - -(-26263).toChar().code, seed)
          }
          // Returns null after a one-second timeout; flushPending then just drains whatever is
          // queued and returns if that is empty.
          val buffer = writeQueue.poll(1000, TimeUnit.MILLISECONDS)
          logger.trace {
            getName() + decode(-2057536860 - -(-7345).toChar().code, 2057536860 - (-22637).toChar().code, seed) +
            writeQueue.size
          }
          // Writes that arrive during this pause are drained together with the polled buffer and
          // go out in one gathering write.
          Thread.sleep(flushInterval.toLong(DurationUnit.MILLISECONDS))
          // The polled buffer is passed first because poll has already taken it off the queue,
          // which keeps byte order intact.
          flushPending(buffer)
          // keep flushing while more data arrives and no failure was recorded
          while (!writeQueue.isEmpty() && failure.get() == null) {
            flushPending()
          }
        }
      }
      catch (e: InterruptedException) {
        // An interrupt from poll or sleep, as sent by stopFlushThread, ends the loop quietly.
        logger.debug {
          getName() + decode(-2057536860 - -(-7346).toChar().code, 2057536860 - (-2943).toChar().code, seed)
        }
      }
      catch (exception: Throwable) {
        logger.error(getName() + decode(-2057536860 - -(-7343).toChar().code, -2057536860 - -(-30260).toChar().code,
                                        seed) + exception.message, exception)
      }
      logger.debug {
        getName() + decode(-2057536860 - -(-7344).toChar().code, -2057536860 - -(-10483).toChar().code, seed)
      }
    }

    // Stopping is deferred to scheduleFlush so the termination callback does not wait on thread
    // joins.
    lifetime.onTerminationIfAlive {
      scheduleFlush(flushThread)
    }
  }

  override fun getName(): String = displayName

  override fun isOpen(): Boolean = channel.isOpen

  /**
   * Closes only the underlying channel; the flush thread keeps running until it is interrupted or
   * a failure is recorded.
   */
  override fun close() {
    logger.trace {
      getName() + decode(-765448800 + -(-13439).toChar().code, -765448800 + -(-15928).toChar().code,
                         21156243393284L.toInt())
    }
    channel.close()
  }

  override fun read(dst: ByteBuffer): Int {
    return channel.read(dst)
  }

  override fun write(src: ByteBuffer): Int {
    val seed = 95820355468190L.toInt()
    // A closed channel, including one closed by handleWriteFailure, or a dead lifetime makes every
    // later write fail.
    if (!isOpen() || lifetime.isNotAlive) {
      logger.trace {
        getName() + decode(-364898880 - 17206, -364898880 - 22820, seed) + isOpen() +
        decode(-364898880 - 17207, -364898880 - 24462, seed) + lifetime.isAlive
      }
      throw ClosedChannelException()
    }
    // The same stored Throwable instance is rethrown on each write after a recorded flush failure.
    failure.get()?.let {
      logger.trace { getName() + decode(-364898880 - 17208, 364898880 + 14512, seed) }
      throw it
    }

    // Reporting count as written means success only says the bytes were queued, not that they
    // reached the channel.
    val count = src.remaining()
    if (count > 0) {
      // Copying the bytes lets the caller reuse src right away.
      writeQueue.put(ByteBuffer.wrap(src.copyRemaining()))
    }
    else {
      return 0
    }

    logger.trace {
      getName() + decode(-364898880 - 17201, -364898880 + -(-31705).toChar().code, seed) + count +
      decode(-364898880 - 17202, -364898880 + -(-32535).toChar().code, seed)
    }
    return count
  }

  /**
   * firstElement is the buffer already taken by poll; null is passed when only the queue needs
   * draining.
   */
  private fun flushPending(firstElement: ByteBuffer? = null) {
    val seed = 114785100682708L.toInt()
    val list = ArrayList<ByteBuffer>()
    firstElement?.let { list.add(it) }
    writeQueue.drainTo(list)
    if (list.isEmpty()) return

    try {
      val buffers = list.toTypedArray()
      logger.trace {
        getName() + decode(2099741400 - (-31215).toChar().code, -2099741400 - -(-17196).toChar().code, seed) +
        list.sumOf { it.remaining() } +
        decode(2099741400 - (-31214).toChar().code, 2099741400 - (-30290).toChar().code, seed)
      }
      /*
       * Some `write` from ByteChannel doesn't guarantee the data is written in full when call only once.
       * But we expect the data to be written completely or throws.
       */
      while (list.any { it.hasRemaining() }) {
        // A gathering write may accept only part of the data, so the loop repeats until no buffer
        // has bytes left.
        channel.write(buffers)
      }
    }
    catch (e: ClosedByInterruptException) {
      // Closure, interrupt and NeedsWriteException only log and close; only the generic branch can
      // record a failure.
      handleWriteFailure(e, list)
    }
    catch (e: InterruptedException) {
      handleWriteFailure(e, list)
    }
    catch (e: ClosedChannelException) {
      handleWriteFailure(e, list)
    }
    catch (e: NeedsWriteException) {
      handleWriteFailure(e, list)
    }
    catch (e: Throwable) {
      // handleFailure runs first so that a recorded failure is visible before the channel is
      // closed.
      handleFailure(e)
      handleWriteFailure(e, list)
    }
  }

  private fun stopFlushThread(flushThread: Thread) {
    val seed = 92709017628528L.toInt()
    val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
    try {
      // Waits up to 500 ms before interrupting, then up to 500 ms more; the thread gets a warning
      // if it is still alive after that.
      flushThread.join(500)
      flushThread.interrupt()
      flushThread.join(500)
      if (flushThread.isAlive) {
        logger.warn(getName() + decode(-2146402320 - 31101, -2146402320 - 10276, seed))
      }
    }
    catch (e: Throwable) {
      errorLogger.error(decode(-2146402320 - 31102, -2146402320 - 15707, seed) + "${e.javaClass.name} ${e.message}", e)
    }
  }

  private fun scheduleFlush(flushThread: Thread) {
    logger.trace { getName() + decode(-181138740 - 11445, -181138740 - 9821, 20186165147418L.toInt()) }
    // Runs on a pooled thread because stopFlushThread can block for up to about a second.
    AppExecutorUtil.getAppExecutorService().execute {
      stopFlushThread(flushThread)
    }
  }

  /**
   * The bytes still left in the drained buffers are not queued again; only a warning notes that
   * they were lost.
   */
  private fun handleWriteFailure(t: Throwable, buffers: List<ByteBuffer>) {
    val seed = 11567598112855L.toInt()
    logger.warn(getName() + decode(1251194220 + 1007, 1251194220 + 14648, seed), t)
    val hasRemaining = buffers.any { it.hasRemaining() }
    if (hasRemaining) {
      logger.warn(getName() + decode(1251194220 + 1004, -1251194220 - 122, seed))
    }

    // After this close, isOpen is false, so write throws ClosedChannelException.
    if (isOpen()) {
      logger.info(getName() + decode(1251194220 + 1005, -1251194220 - -4742, seed))
      close()
    }
  }

  private fun handleFailure(t: Throwable) {
    val seed = 9548803770343L.toInt()
    // A match is case-insensitive; matching errors are only logged with the open state and never
    // stored.
    if (t.message?.contains(decode(1091419890 + (-4100).toChar().code, -1091419890 + -(-6460).toChar().code, seed),
                            true) == true) {
      logger.warn(getName() + decode(1091419890 + (-4099).toChar().code, -1091550960 - -(-4726).toChar().code, seed) +
                  isOpen())
    }
    else {
      logger.warn(getName() + decode(1091419890 + (-4102).toChar().code, -1091550960 - -(-1032).toChar().code, seed), t)
      // Storing the failure ends the flush thread's outer loop and makes later writes throw this
      // Throwable.
      failure.set(t)
    }
  }

  private companion object {
    private val CHAR_KEYS = intArrayOf(38, 86, 104, 48, 122, 25, 51)

    private val STRING_KEYS = intArrayOf(
      236, 70, 72, 167, 192, 235, 136, 91, 49, 133, 93, 209, 225, 242, 107, 25,
      71, 13, 216, 179, 26, 161, 150, 175, 120, 39, 181, 96, 240, 219, 211, 15,
      101, 48, 188, 119, 3, 243, 221, 102, 254, 244, 106, 80, 168, 154, 47, 210,
      224, 132, 43, 36, 157, 227, 75, 22, 158, 125, 83, 105, 53, 166, 1, 208,
      226, 18, 113, 239, 76, 195, 21, 198, 88, 97, 138, 237, 193, 2, 68, 255,
      231, 137, 74, 228, 37, 197, 134, 217, 164, 126, 85, 40, 112, 146, 203, 104,
      196, 178, 184, 145, 57, 204, 44, 234, 35, 19, 253, 140, 51, 108, 52, 0,
      151, 17, 79, 131, 98, 230, 84, 62, 144, 116, 171, 30, 238, 252, 67, 200,
      165, 162, 186, 65, 8, 58, 220, 66, 64, 160, 100, 232, 201, 212, 215, 42,
      78, 202, 33, 169, 233, 141, 27, 245, 249, 174, 14, 16, 246, 177, 24, 110,
      31, 250, 180, 135, 173, 176, 55, 128, 81, 172, 149, 194, 114, 9, 99, 86,
      187, 111, 94, 56, 127, 156, 153, 115, 191, 38, 20, 95, 90, 222, 182, 29,
      142, 213, 59, 248, 183, 77, 229, 118, 117, 148, 109, 129, 122, 12, 155, 241,
      121, 69, 34, 92, 103, 205, 139, 63, 23, 218, 45, 7, 73, 159, 41, 89,
      10, 50, 147, 54, 170, 189, 190, 143, 124, 87, 123, 185, 206, 5, 60, 4,
      152, 32, 82, 61, 130, 247, 6, 28, 223, 46, 251, 207, 163, 11, 199, 214,
    )

    /**
     * encodedStrings is filled once in init; decodedStrings caches each slot's result after its
     * first decode.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Unpacks the length-prefixed encoded string segments of both blobs.
    init {
      // Both blobs share one 32-entry array, so a global index is the segment's order across the
      // blobs.
      val strings = arrayOfNulls<String>(32)
      var count = 0
      val blobs = arrayOf("", "")
      // Each blob gives the length of its first segment; every later segment's length is read from
      // the character just after the previous segment.
      val firstLengths = intArrayOf(8, 55)
      val blobKeys = intArrayOf(127, 68)
      for (blobIndex in blobs.indices) {
        val blob = blobs[blobIndex]
        var length = firstLengths[blobIndex]
        var position = -1
        while (true) {
          position++
          val chars = blob.substring(position, position + length).toCharArray()
          var k = 0
          do {
            // The key for each character is the blob key XOR a CHAR_KEYS entry chosen by the
            // character's position modulo 7.
            chars[k] = (chars[k].code xor (blobKeys[blobIndex] xor CHAR_KEYS[k % 7])).toChar()
            k++
          }
          while (k < chars.size)
          strings[count++] = String(chars).intern()
          // position now points at the next length character; the position++ at the loop's top
          // skips over it.
          position += length
          if (position >= blob.length) break
          length = blob[position].code
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(32)
    }

    // Decodes one of the encoded string constants and caches the result.
    fun decode(index: Int, mask: Int, seed: Int): String {
      // Callers pass index and seed values whose XOR with the constant gives a slot; the mask
      // keeps the result within 16 bits.
      val slot = (index xor seed xor 0x291d) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The first encoded character picks the key byte that is subtracted from both starting
        // keys.
        val key = STRING_KEYS[chars[0].code and 0xff]
        val mixed = mask xor seed
        // A negative difference is wrapped into 0..255; for example, a low byte of 10 and a key of
        // 20 give -10, which becomes 246.
        var evenKey = (mixed and 0xff) - key
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - key
        if (oddKey < 0) {
          oddKey += 256
        }
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the character just decoded; key 9
            // becomes 33 before that XOR, so each key depends on the previous output.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // The interned result is cached, so later calls with the same slot skip decoding.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
