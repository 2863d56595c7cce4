/*
 * Races every registered transport creator for one connection. awaitTransports starts each creator
 * on the IO dispatcher of the shared transport scope and waits for its transport to report
 * readiness. The first ready transport goes both to the caller and to registerTransport, which
 * wraps its channel in a connection and sends it on the transport's channel reference. A
 * CompletableFuture is the shared meeting point: the first successful complete wins, and a failure
 * counter fails the future once every creator in the snapshot has failed. Log and error texts come
 * from a string table that the companion unpacks at class load and decodes entry by entry on
 * demand.
 */
package com.intellij.platform.split.connection.reconnect

import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.impl.channel.state.ChannelConnectionFactory
import com.intellij.platform.split.connection.impl.channel.state.TransportReadyCompleted
import com.intellij.platform.split.connection.impl.transport.exceptions.TransportException
import com.intellij.platform.split.connection.services.TransportServices
import com.intellij.platform.split.connection.services.config.TransportConfiguration
import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import com.jetbrains.rd.util.lifetime.isAlive

/**
 * Holds creators in a concurrent list, so adds and reads may run on different threads. The
 * lifetime given here, not the one passed to awaitTransports, is the parent of each attempt's
 * nested lifetime.
 */
class TransportCreatorRegistry(private val lifetime: Lifetime) : CreatorRegistry {
    private val creators: ConcurrentList<TransportCreator> = ContainerUtil.createConcurrentList<TransportCreator>()

    /**
     * Reads the companion-level counter, which every registry instance shares, so it counts
     * awaitTransports calls across all instances, not just this one.
     */
    val creationCount: Int
        get() = nextId.get()

    /**
     * Returns a copy, so callers can iterate while creators are still being added.
     */
    override val all: List<TransportCreator>
        get() = creators.toList()

    override fun add(creator: TransportCreator) {
        creators.add(creator)
    }

    /**
     * The parameter shadows the field: the loop walks the given list, and add puts each entry into
     * the field, keeping duplicates and order.
     */
    override fun addAll(creators: List<TransportCreator>) {
        creators.forEach { add(it) }
    }

    /**
     * Keeps registration order and returns an empty list when no creator has the type.
     */
    override fun getTypes(type: TransportType): List<TransportCreator> {
        val list = mutableListOf<TransportCreator>()
        creators.forEach { creator ->
            if (creator.type == type) {
                list.add(creator)
            }
        }
        return list
    }

    override suspend fun awaitTransports(lifetime: Lifetime): TransportInfo? {
        val key = 36004057868114L.toInt()
        TransportLogs.transport.info(decryptString(652990740 + 2445, 652990740 - 4069, key) + creators.size)
        // Fails fast when there are no creators, because the failure counter could never reach the
        // threshold and the call would only end on the timeout.
        if (creators.isEmpty()) {
            throw TransportException(decryptString(652990740 + 2446, 652990740 - 20988, key))
        }

        val future = CompletableFuture<TransportInfo>()

        // Nested under the registry's lifetime, not the caller's; onCreatorFailed terminates it.
        val lfd: LifetimeDefinition = this.lifetime.createNested()

        // getAndIncrement gives each call a distinct index, which tags every log line of this
        // attempt; for example, the third call on any registry gets 2.
        val creationIdx = nextId.getAndIncrement()
        val log_id = decryptString(652990740 + 2447, 652990740 - 4785, key) + creationIdx

        // The caller's lifetime is used only to log when it ends; it does not stop the launched
        // creators.
        lifetime.onTermination {
            if (TransportLogs.transport.isDebugEnabled) {
                TransportLogs.transport.debug(log_id + decryptString(-661047154, 661046245, 83731048480110L.toInt()), null)
            }
        }

        val completedCount = AtomicInteger(0)
        // The failure threshold below is this snapshot's size, so creators added during the wait
        // neither join this race nor raise the number of failures needed to fail it.
        val listCreators = creators.toList()
        for (requestCreator in listCreators) {
            val requestCreatorId = decryptString(652990740 + 2456, 652990740 + 4544, key) + requestCreator.type.stringId +
                    decryptString(652990740 + 2457, -652990740 - -17479, key) + creationIdx
            if (TransportLogs.transport.isDebugEnabled) {
                TransportLogs.transport.debug(requestCreatorId + decryptString(652990740 + 2458, -652990740 - -3632, key) + requestCreator.name, null)
            }

            // Counts a failed creator; the registry fails once every creator has failed
            fun onCreatorFailed() {
                val failureKey = 16740568932305L.toInt()
                if (TransportLogs.transport.isDebugEnabled) {
                    TransportLogs.transport.debug(requestCreatorId + decryptString(1213577130 - 7546, 1213577130 + 13750, failureKey) + requestCreator.name, null)
                }
                // completedCount counts failures only, and a success never increments it, so with
                // three creators the future fails only on the third failure.
                val failedCount = completedCount.incrementAndGet()
                // Every failure terminates the shared nested lifetime, starting with the first.
                lfd.terminate(true)

                if (failedCount == listCreators.size) {
                    future.completeExceptionally(TransportException(log_id +
                            decryptString(1213577130 - 7531, 1213577130 + 13114, failureKey) + creators.size +
                            decryptString(1213577130 - 7532, -1213577130 - 12247, failureKey) + creationIdx +
                            decryptString(1213577130 - 7533, -1213577130 - -6378, failureKey)))
                }
            }

            // Runs on the service scope rather than the caller's, so the creators keep running if
            // this call times out or is cancelled.
            TransportServices.getInstance().getScope().launch(TransportServices.getIo()) {
                try {
                    // getOrThrow turns a failed result into an exception, which the catch below
                    // counts as a failure, the same as a transport that is not ready.
                    val transportInfo = requestCreator.createConnectionInfo(log_id).getOrThrow()
                    if (awaitTransportReadyOn(requestCreatorId, transportInfo)) {
                        // complete returns true only for the first value, so exactly one transport
                        // is registered. A later ready creator, or one finishing after the future
                        // was cancelled on timeout, registers nothing and is not counted as
                        // failed.
                        if (future.complete(transportInfo)) {
                            registerTransport(requestCreatorId, transportInfo)
                        }
                    }
                    else {
                        onCreatorFailed()
                    }
                }
                catch (e: Throwable) {
                    // Throwable includes cancellation of this coroutine, which is also counted as
                    // a failure.
                    onCreatorFailed()
                }
            }
        }

        val timeout = TransportConfiguration.TransportTimeouts.transportAwaitTimeout.value
        TransportLogs.transport.info(log_id + decryptString(652990740 + 2459, 652990740 - 3672, key) + timeout +
                decryptString(652990740 + 2452, 652990740 - 1167, key))

        // On timeout, await cancels the future, so later completes from creators are ignored. If
        // all creators fail first, await rethrows the TransportException built in onCreatorFailed.
        val result = withTimeoutOrNull(timeout) {
            future.await()
        }

        if (result != null) {
            TransportLogs.transport.info(log_id + decryptString(652990740 + 2454, 652990740 + 9476, key) + result.name)
        }
        else {
            // A timeout is reported as IllegalStateException, distinct from the TransportException
            // of a race in which every creator failed.
            throw IllegalStateException(decryptString(652990740 + 2453, 652990740 + 4226, key) + timeout)
        }
        return result
    }

    private fun registerTransport(log_id: String, transportInfo: TransportInfo) {
        TransportLogs.transport.info(log_id + decryptString(1313190330 + 6497, -1313190330 - 2048, 107802365939453L.toInt()) + transportInfo.name)

        // Called only for the winning transport: its channel is wrapped in a connection and sent
        // through channelRef.
        val conn = ChannelConnectionFactory.createChannelConnection(transportInfo.channel)
        transportInfo.channelRef.send(conn)
    }

    /**
     * Returns true only when the transport reports TransportReadyCompleted with isReady set within
     * the ready timeout. A timeout, a not-ready completion or any other result gives false, which
     * awaitTransports counts as a failure.
     */
    internal suspend fun awaitTransportReadyOn(log_id: String, transportInfo: TransportInfo): Boolean {
        val key = 13687706411944L.toInt()

        val timeout = TransportConfiguration.TransportTimeouts.transportReadyTimeout.value
        TransportLogs.transport.info(log_id + decryptString(354379343, 354359126, key) + transportInfo.name +
                decryptString(354379340, -354359664, key) + timeout)

        val result = withTimeoutOrNull(timeout) {
            transportInfo.awaitTransportReady()
        }

        // withTimeoutOrNull yields null on timeout, so a null readiness result is treated as timed
        // out.
        if (result == null) {
            if (TransportLogs.transport.isDebugEnabled) {
                TransportLogs.transport.debug(log_id + decryptString(354379341, 354382873, key) + timeout, null)
            }
            return false
        }

        return when (result) {
            is TransportReadyCompleted -> {
                result.isReady
            }
            else -> {
                TransportLogs.transport.warn(log_id + decryptString(354379338, 354360989, key) + result)
                false
            }
        }
    }

    companion object {
        /** Registers the transport that [ReconnectLambda] got from [creators]. */
        internal fun registerTransportOn(creators: TransportCreatorRegistry, log_id: String, transportInfo: TransportInfo) {
            creators.registerTransport(log_id, transportInfo)
        }

        /**
         * Counts a reconnect attempt of [name] that brought no transport and ends its [lifetime];
         * once every creator of [creators] has failed, [future] fails.
         */
        internal fun onCreatorFinished(counter: AtomicInteger, creators: TransportCreatorRegistry,
                                       future: CompletableFuture<TransportInfo>, requestId: String, attempt: Int,
                                       name: String, connectionInfo: ConnectionInfo, lifetime: LifetimeDefinition) {
            val failedCount = counter.incrementAndGet()
            TransportLogs.transport.info("$requestId: $name attempt $attempt over ${connectionInfo.name} brought no transport")
            // The liveness check leaves an already ended lifetime alone.
            if (lifetime.isAlive) lifetime.terminate(true)
            // Uses >= against the creator count read live from all, not a snapshot. Once the count
            // is reached, further calls complete the already failed future again, which
            // CompletableFuture ignores.
            if (failedCount >= creators.all.size) {
                future.completeExceptionally(TransportException("$requestId: all ${creators.all.size} creators failed"))
            }
        }

        // Per-position masks applied while unpacking the string table
        private val CHUNK_MASKS = intArrayOf(32, 116, 62, 11, 116, 48, 84)

        // Substitution table that derives the initial keys of an entry from its first char
        private val DECRYPT_TABLE = intArrayOf(
            99, 130, 14, 81, 112, 95, 77, 34, 194, 251, 143, 18, 216, 107, 3, 185,
            129, 173, 103, 247, 68, 48, 28, 83, 69, 128, 179, 94, 122, 73, 36, 224,
            11, 133, 250, 110, 195, 27, 214, 59, 41, 5, 159, 167, 53, 33, 226, 19,
            229, 42, 183, 253, 158, 233, 225, 174, 219, 134, 6, 237, 217, 178, 151, 201,
            10, 141, 209, 242, 145, 246, 255, 93, 223, 96, 85, 139, 124, 170, 66, 197,
            161, 52, 47, 240, 120, 57, 196, 15, 102, 2, 164, 64, 127, 152, 193, 189,
            123, 49, 82, 116, 132, 149, 54, 56, 245, 80, 74, 207, 23, 67, 169, 108,
            150, 24, 212, 4, 44, 171, 184, 172, 162, 215, 200, 1, 182, 113, 105, 235,
            176, 55, 155, 51, 166, 208, 115, 249, 175, 109, 21, 146, 154, 222, 181, 190,
            87, 236, 40, 72, 252, 17, 119, 104, 125, 91, 211, 136, 204, 46, 220, 121,
            244, 78, 177, 163, 63, 0, 16, 147, 188, 86, 98, 43, 38, 29, 203, 118,
            186, 32, 37, 76, 153, 35, 20, 227, 138, 156, 22, 228, 100, 168, 117, 88,
            97, 114, 7, 157, 192, 165, 213, 198, 50, 92, 84, 39, 241, 230, 79, 231,
            202, 75, 191, 248, 90, 135, 62, 221, 206, 187, 60, 126, 140, 238, 144, 89,
            9, 101, 111, 25, 232, 65, 142, 106, 243, 58, 70, 199, 30, 45, 61, 31,
            71, 234, 131, 254, 13, 210, 180, 160, 239, 137, 12, 205, 148, 218, 26, 8
        )

        /**
         * Unpacked once when the companion is initialized; decryptedStrings caches the decoded
         * form of each index.
         */
        private val encryptedStrings: Array<String> = unpackStrings()
        private val decryptedStrings = arrayOfNulls<String>(27)
        private val nextId = AtomicInteger(0)

        // Each blob is a sequence of chunks; the first chunk is 21 chars long,
        // every following chunk is preceded by a char holding its length
        private fun unpackStrings(): Array<String> {
            val result = arrayOfNulls<String>(27)
            var count = 0
            // Each blob has its own key, combined with the position mask; entries from the second
            // blob follow those of the first in the result array.
            for ((blob, blobKey) in listOf("" to 124, "" to 56)) {
                var pos = 0
                // The first chunk has a fixed length; each later length comes from the prefix
                // char.
                var length = 21
                while (true) {
                    val chars = blob.substring(pos, pos + length).toCharArray()
                    for (k in chars.indices) {
                        // k restarts at zero in every chunk, so the mask position depends on the
                        // offset within the chunk, not within the blob.
                        chars[k] = (chars[k].code xor (blobKey xor CHUNK_MASKS[k % 7])).toChar()
                    }
                    result[count++] = String(chars).intern()
                    pos += length
                    if (pos >= blob.length) {
                        break
                    }
                    // The length char is read raw, without the mask, and then skipped.
                    length = blob[pos].code
                    pos++
                }
            }
            @Suppress("UNCHECKED_CAST")
            return result as Array<String>
        }

        // Decrypts a table entry on first use and caches it
        private fun decryptString(selector: Int, seed: Int, key: Int): String {
            // Only the low 16 bits of the three-way xor pick the entry, so selector and key
            // together address it and neither does alone.
            val index = (selector xor key xor 0xffff85f6.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index].toCharArray()
                // The low byte of the first encoded char selects the shift that is subtracted from
                // both starting keys.
                val shift = DECRYPT_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                // Takes the low byte of seed xor key, minus the shift, wrapped into 0..255; for
                // example, a low byte of 10 and a shift of 30 gives -20, then 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // Takes bits 8 to 15 of the same mix and wraps them the same way.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (k in chars.indices) {
                    // Even and odd positions use separate running keys.
                    if (k % 2 == 0) {
                        chars[k] = (chars[k].code xor evenKey).toChar()
                        // The key is rotated right by three within eight bits and mixed with the
                        // char just decoded, so each char depends on every earlier char of the
                        // same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
                    }
                    else {
                        chars[k] = (chars[k].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
                    }
                }
                // Interned and cached, so later calls with the same index return without decoding.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
