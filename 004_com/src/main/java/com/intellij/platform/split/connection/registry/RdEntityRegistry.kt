/*
 * Counts bytes sent through the protocol: every amount goes into totalBytes, and outside Simple
 * mode also into one counter per entity id and, when one exists, into the counter of that entity
 * or its nearest ancestor. Those ancestor counters live in an immutable snapshot map that is
 * replaced whole by compare-and-set; it caches both hits and misses, and creating a counter drops
 * the misses. findCounter walks parents through protocol.tryGetById to resolve an id. A task on
 * the app scheduler polls all counters once per second until the constructor's lifetime ends.
 */
package com.intellij.platform.split.connection.registry

import com.intellij.platform.split.connection.core.RdProtocol
import com.intellij.platform.split.connection.core.socket.stats.ByteCounter
import com.intellij.util.SystemProperties
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.base.IRdWireable
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.protocol.DelegatedRdWireable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.optionals.getOrNull

internal class RdEntityRegistry(
  lifetime: Lifetime,
  private val protocol: RdProtocol,
) : RdEntityStore {
  /**
   * Live registered entities by id; each entry is removed when its registration lifetime ends, and
   * the map is used to rebuild locations when the mode switches to PerEntity.
   */
  private val wireables = ConcurrentHashMap<RdId, IRdWireable>()
  override val totalBytes = ByteCounter()
  private val locations = ConcurrentHashMap<RdId, String>()
  /**
   * Per-id counters, created on the first addBytes or releaseBytes call for an id outside Simple
   * mode.
   */
  private val counters = ConcurrentHashMap<RdId, ByteCounter>()
  /**
   * A present Optional holds a counter made by getOrCreateCounter or inherited from an ancestor;
   * an empty one is a cached miss.
   */
  private val snapshot = AtomicReference<Map<RdId, Optional<ByteCounter>>>(emptyMap())

  override var mode: RegistryMode =
    if (SystemProperties.getBooleanProperty(decode(1302573660 + 29755, -1302573660 - 48698, 121473257415757L.toInt()), false)) RegistryMode.PerEntity else RegistryMode.Simple
    set(value) {
      // Assigning the current mode is a no-op, so existing counts survive it.
      if (field == value) return

      field = value
      // Any real change resets all per-entity data, including counters handed out by
      // getOrCreateCounter, so counting restarts from zero.
      counters.clear()
      snapshot.set(emptyMap())
      locations.clear()

      // Only PerEntity refills locations, from the entities alive now; other modes start empty and
      // gain entries through register.
      if (value != RegistryMode.PerEntity) return

      for ((id, wireable) in wireables) {
        locations[id] = wireable.location.toString()
      }
    }

  init {
    // Runs at once, then one second after each run ends; cancel(false) lets a running poll finish.
    val future = AppExecutorUtil.getAppScheduledExecutorService()
      .scheduleWithFixedDelay(this::pollCounters, 0, 1, TimeUnit.SECONDS)
    lifetime.onTermination { future.cancel(false) }
  }

  override fun getCounterIds(): Array<RdId> {
    return counters.keys.toTypedArray()
  }

  override fun getLocation(rdId: RdId): String? {
    return locations[rdId]
  }

  override fun getCounter(rdId: RdId): ByteCounter? {
    return counters[rdId]
  }

  /**
   * Adds a new counter for the entity to the snapshot, dropping the cached misses.
   * The snapshot may change concurrently, thus the CAS loop.
   */
  override fun getOrCreateCounter(rdId: RdId): ByteCounter {
    // Created once outside the loop so every retry installs the same instance that is returned.
    // Example: {A to c1, B to empty} plus C gives {A to c1, C to new}; B's miss is dropped because
    // C may be B's ancestor.
    val counter = ByteCounter()
    while (true) {
      val realSnapshot = snapshot.get()
      val newSnapshot = realSnapshot.filter { it.value.isPresent } + (rdId to Optional.of(counter))
      if (snapshot.compareAndSet(realSnapshot, newSnapshot)) return counter
    }
  }

  override fun addBytes(id: RdId, numBytes: Long) {
    totalBytes.addBytes(numBytes)
    // Simple mode counts only the total.
    if (mode == RegistryMode.Simple) return

    // Example: addBytes(X, 10) where X's parent P got a counter from getOrCreateCounter adds 10 to
    // counters[X] and 10 to P's counter.
    counters.getOrPut(id) { ByteCounter() }.addBytes(numBytes)
    findCounter(id)?.addBytes(numBytes)
  }

  override fun releaseBytes(id: RdId, numBytes: Long) {
    totalBytes.releaseBytes(numBytes)
    if (mode == RegistryMode.Simple) return

    counters.getOrPut(id) { ByteCounter() }.releaseBytes(numBytes)
    findCounter(id)?.releaseBytes(numBytes)
  }

  override fun register(lifetime: Lifetime, entity: IRdWireable) {
    if (!lifetime.isAlive) return

    val id = entity.rdid

    wireables[id] = entity
    lifetime.onTermination { wireables.remove(id) }

    // Locations are kept outside Simple mode only.
    if (mode != RegistryMode.Simple) {
      locations[id] = entity.location.toString()
    }
  }

  /**
   * Finds the counter of this entity or of its nearest ancestor that has one, caching the result in the snapshot.
   */
  private fun findCounter(rdId: RdId): ByteCounter? {
    // One read of the snapshot is used for both the walk and the compare-and-set, so a concurrent
    // change makes the swap fail instead of being overwritten.
    val current = snapshot.get()

    val realCounter = current[rdId]
    // A cached entry is final: either the counter or a cached miss, which yields null.
    if (realCounter != null) {
      return realCounter.orElse(null)
    }

    // If the protocol has no object for the id, the walk is skipped and the miss is cached.
    var lookup: RdBindableBase? = toBindable(protocol.tryGetById(rdId))

    while (lookup != null) {
      val counter = current[lookup.rdid]
      // An ancestor's cached miss also counts as found, so the walk stops there and the id
      // inherits the miss.
      if (counter == null) {
        lookup = toBindable(lookup.parent)
        continue
      }

      val updated = current + (rdId to counter)
      if (snapshot.compareAndSet(current, updated)) {
        return counter.orElse(null)
      } else {
        // The snapshot changed meanwhile, possibly gaining a counter, so the whole lookup is
        // repeated on the new one.
        return findCounter(rdId)
      }
    }

    val updated = current + (rdId to Optional.empty())
    // If this swap fails the miss is simply not cached; the next call walks again.
    snapshot.compareAndSet(current, updated)
    return null
  }

  /**
   * Delegating wrappers are unwrapped; anything that is not an RdBindableBase gives null and ends
   * the parent walk.
   */
  private fun toBindable(dyn: IRdDynamic?): RdBindableBase? =
    when (dyn) {
      is DelegatedRdWireable<*> -> dyn.delegate as? RdBindableBase
      else -> dyn as? RdBindableBase
    }

  private fun pollCounters() {
    totalBytes.pollCounters()
    for (counter in counters.values) {
      counter.pollCounters()
    }
    // A set, because many ids can map to the same ancestor counter, which must be polled only once
    // per tick.
    val closeCounters = snapshot.get().values.mapNotNull { it.getOrNull() }.toSet()
    for (counter in closeCounters) {
      counter.pollCounters()
    }
  }

  companion object {
    private val SEGMENT_KEYS = intArrayOf(66, 113, 105, 122, 69, 36, 20)

    private val SHIFTS = intArrayOf(
      212, 196, 56, 101, 235, 52, 115, 28, 43, 5,
      64, 225, 74, 162, 153, 13, 31, 125, 94, 53,
      236, 206, 219, 87, 240, 254, 191, 136, 163, 142,
      48, 140, 24, 16, 194, 20, 40, 103, 214, 11,
      78, 90, 201, 18, 160, 6, 118, 109, 192, 205,
      173, 80, 30, 10, 76, 102, 176, 184, 75, 135,
      190, 32, 242, 231, 25, 79, 65, 154, 197, 168,
      216, 249, 38, 72, 129, 86, 22, 3, 158, 17,
      147, 185, 195, 49, 9, 230, 209, 246, 106, 127,
      93, 4, 100, 226, 7, 234, 228, 171, 241, 252,
      143, 122, 2, 57, 121, 92, 70, 91, 159, 187,
      132, 95, 39, 200, 60, 186, 218, 15, 167, 139,
      193, 166, 81, 19, 46, 178, 217, 111, 179, 146,
      227, 202, 244, 29, 151, 123, 37, 239, 255, 161,
      114, 23, 77, 233, 213, 128, 85, 210, 130, 157,
      33, 71, 149, 189, 50, 119, 221, 66, 137, 169,
      211, 238, 175, 113, 0, 155, 245, 152, 34, 243,
      120, 107, 61, 88, 63, 44, 45, 203, 73, 26,
      134, 222, 148, 188, 96, 251, 232, 117, 181, 180,
      98, 14, 248, 141, 69, 174, 126, 165, 150, 62,
      55, 250, 41, 67, 105, 156, 204, 223, 220, 145,
      177, 124, 170, 133, 99, 82, 144, 229, 42, 182,
      35, 58, 253, 83, 89, 47, 164, 112, 12, 36,
      247, 237, 215, 207, 172, 138, 51, 208, 59, 54,
      183, 224, 84, 21, 110, 27, 108, 97, 104, 8,
      199, 131, 1, 116, 68, 198,
    )

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Splits the two length-prefixed blocks into segments and unmasks each segment.
      val strings = arrayOfNulls<String>(7)
      var count = 0
      var data = ""
      var length = data.length
      var segmentLength = 8
      var index = -1
      var key = 9
      var secondBlock = false
      while (true) {
        index++
        val chars = data.substring(index, index + segmentLength).toCharArray()
        var pos = 0
        do {
          chars[pos] = (chars[pos].code xor (key xor SEGMENT_KEYS[pos % 7])).toChar()
          pos++
        } while (pos < chars.size)
        strings[count++] = String(chars).intern()
        index += segmentLength
        if (index < length) {
          segmentLength = data[index].code
          continue
        }
        if (secondBlock) break
        data = ""
        length = data.length
        segmentLength = 8
        index = -1
        key = 40
        secondBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(7)
    }

    // Decodes one of the encoded string constants on first use and caches it.
    private fun decode(id: Int, seed: Int, salt: Int): String {
      // The slot comes from id and salt masked to the low 16 bits; each slot is decoded once and
      // then served from the cache.
      val slot = (id xor salt xor 0xffff82d8.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Even and odd positions use separate keys in 0..255, taken from the low and second bytes
        // of seed xor salt minus a table shift chosen by the first char; after each char its key
        // rotates right by three bits and mixes in the char just produced.
        var even = (mixed and 0xff) - shift
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
