/*
 * Watches a LuxComponentAdapter for rendering that stalls, using a chain of one-shot Alarm
 * requests. The chain starts in init after a first delay and calls inspect, which reschedules
 * itself each interval until the alarm is disposed. notifyFlush records the last flush time, and
 * inspect compares it with the clock. When the adapter is bound, holds collected draw operations
 * and has gone longer than the interval without a flush, inspect logs the window's buffering
 * state, may try to repair buffer strategy, vsync and double buffering, and may force
 * adapter.flush(). Settings names and log texts come from a packed string table through decrypt,
 * so the companion's fields must initialize in the order written.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.awt.Component
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Runs a periodic check for a [LuxComponentAdapter]
 * to inform if an adapter is not flushed for too long.
 * The check is run only when the component is bound and has pending draw operations.
 *
 * @param adapter component for which the check is performed
 */
class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) : Alarm(adapter.disposable) {
    companion object {
        /**
         * Its low 32 bits (toInt) are the key passed to decrypt for the setting names, and the
         * full value is passed to ArgPacker.resolveMethod.
         */
        private const val STRING_KEY = 123213983756978L

        /**
         * Seven-entry mask cycle for unpackStrings: character i of a chunk is XORed with 115 xor
         * CHUNK_KEY[i % 7], and i restarts at 0 for each chunk.
         */
        private val CHUNK_KEY = intArrayOf(83, 46, 1, 40, 18, 92, 100)

        /**
         * Holds 256 entries, indexed by the low byte of a stored string's first character; decrypt
         * subtracts the entry from both starting keys.
         */
        private val SUBSTITUTION = intArrayOf(
            110, 252, 188, 195, 3, 115, 248, 14, 11, 63,
            31, 186, 241, 12, 73, 143, 56, 68, 196, 70,
            240, 162, 157, 208, 38, 173, 242, 67, 160, 133,
            106, 55, 80, 113, 64, 49, 244, 145, 194, 183,
            37, 146, 168, 192, 39, 204, 213, 16, 198, 159,
            95, 107, 247, 98, 33, 122, 253, 167, 53, 85,
            158, 121, 46, 97, 249, 150, 34, 170, 144, 181,
            59, 0, 45, 108, 8, 132, 43, 217, 174, 171,
            215, 205, 24, 15, 165, 254, 112, 120, 230, 211,
            62, 44, 149, 1, 18, 141, 92, 234, 175, 40,
            29, 96, 61, 94, 155, 114, 2, 32, 99, 66,
            202, 81, 54, 10, 13, 237, 207, 35, 25, 219,
            182, 172, 78, 177, 119, 246, 69, 227, 77, 60,
            209, 4, 169, 139, 197, 199, 27, 116, 21, 185,
            235, 229, 91, 193, 52, 87, 9, 218, 109, 245,
            17, 41, 206, 239, 224, 5, 89, 180, 101, 47,
            187, 222, 201, 232, 138, 233, 176, 71, 161, 156,
            223, 164, 126, 20, 6, 127, 128, 28, 228, 152,
            214, 251, 179, 22, 221, 153, 124, 191, 51, 93,
            100, 216, 200, 184, 134, 118, 82, 243, 203, 163,
            117, 105, 236, 147, 136, 255, 212, 26, 48, 19,
            74, 75, 57, 50, 90, 130, 102, 129, 103, 86,
            72, 166, 178, 111, 140, 88, 137, 131, 142, 104,
            30, 154, 148, 135, 225, 84, 190, 79, 7, 123,
            125, 220, 76, 58, 36, 151, 189, 65, 250, 23,
            231, 238, 210, 42, 83, 226
        )

        /**
         * Must stay above every decrypt call: companion properties initialize top to bottom, so an
         * earlier decrypt would read these arrays before they are set.
         */
        private val encryptedStrings: Array<String?> = unpackStrings()
        /**
         * Caches decoded texts, one slot per table entry; both arrays hold 40 slots, so every
         * index decrypt computes must fall in 0..39.
         */
        private val decryptedStrings = arrayOfNulls<String>(40)

        private val FLUSH_AWARE_ENABLED_KEY = decrypt(38013845, 38024563, STRING_KEY.toInt())
        private val FLUSH_AWARE_INFORM_KEY = decrypt(38013844, 38042843, STRING_KEY.toInt())
        private val FLUSH_AWARE_INTERVAL_KEY = decrypt(38013843, 38037838, STRING_KEY.toInt())
        private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decrypt(38013842, 38026128, STRING_KEY.toInt())
        private val FLUSH_AWARE_FORCE_FLUSH_KEY = decrypt(38013841, -38024283, STRING_KEY.toInt())
        private val FLUSH_AWARE_AUTO_RECOVERY = decrypt(38013840, 38032792, STRING_KEY.toInt())

        /**
         * Each flag falls back to its default only when lookupSetting returns null; a present
         * value that toBoolean doesn't read as "true" (case ignored) turns the flag off instead.
         */
        private val flushAwareEnabled =
            lookupSetting(decrypt(38010300 + 3568, -38010300 - 27231, STRING_KEY.toInt()))?.toBoolean() ?: true

        private val flushAwareInformEnabled =
            lookupSetting(decrypt(38010300 + 3567, 38010300 + 1037, STRING_KEY.toInt()))?.toBoolean() ?: true

        /**
         * toIntOrNull falls back to 100 ms for a missing or non-numeric value; this is both the
         * check period and the stall threshold in inspect.
         */
        private val flushAwareIntervalMs =
            lookupSetting(decrypt(38010300 + 3566, 38010300 + 3791, STRING_KEY.toInt()))?.toIntOrNull() ?: 100

        /**
         * Delay before the first inspect, 2000 ms by default, counted from construction, which is
         * also the starting lastFlushTime.
         */
        private val flushAwareFirstFlushDelayMs =
            lookupSetting(decrypt(38010300 + 3565, 38010300 + 26075, STRING_KEY.toInt()))?.toIntOrNull() ?: 2000

        private val flushAwareForceFlush =
            lookupSetting(decrypt(38010300 + 3564, -38010300 - 20551, STRING_KEY.toInt()))?.toBoolean() ?: true

        private val flushAwareAutoRecovery =
            lookupSetting(decrypt(38010300 + 3547, -38010300 - 32040, STRING_KEY.toInt()))?.toBoolean() ?: true

        private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

        // Reads a setting through a reflectively resolved static method.
        private fun lookupSetting(name: String): String? {
            // Packs the name as the call's arguments and invokes the resolved method with a null
            // receiver, as a static call; an InvocationTargetException is unwrapped so callers see
            // the exception the invoked method threw.
            val arguments = ArgPacker.pack(name)
            val method = ArgPacker.resolveMethod(-5513781668155949187L, STRING_KEY)
            return try {
                method.invoke(null, *arguments) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }

        // Splits the packed blocks into length-prefixed chunks and unmasks each chunk.
        private fun unpackStrings(): Array<String?> {
            // Each block opens with a chunk whose length is given beside it; after that, the
            // character right after a chunk holds the next chunk's length as its code, and the
            // block ends once start reaches its end. Chunks fill the slots in order across both
            // blocks, and decrypt later reads them by slot index.
            val strings = arrayOfNulls<String>(40)
            var count = 0
            for ((packed, firstLength) in listOf("" to 7, "" to 25)) {
                var start = 0
                var length = firstLength
                while (true) {
                    val chars = packed.substring(start, start + length).toCharArray()
                    for (index in chars.indices) {
                        chars[index] = (chars[index].code xor (115 xor CHUNK_KEY[index % 7])).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    start += length
                    if (start >= packed.length) break
                    length = packed[start].code
                    start++
                }
            }
            return strings
        }

        // Decodes a table entry once and caches the result.
        private fun decrypt(id: Int, salt: Int, key: Int): String {
            // The slot is the low 16 bits of id xor key xor a fixed mask; a slot is decoded once,
            // so later calls reaching it return the cached text whatever salt they pass.
            val index = (id xor key xor 0xffffb905.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // Both starting keys come from salt xor key: the even key from its low byte and
                // the odd key from the next byte, each minus the substitution value and wrapped
                // into 0..255; for example, a low byte of 10 with offset 30 gives 10 - 30 + 256 =
                // 236.
                val offset = SUBSTITUTION[chars[0].code and 0xff]
                val mixed = salt xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions each run their own 8-bit key: after a character is
                // decoded, the key is rotated right by 3 bits and XORed with that decoded
                // character; for example, a key of 9 rotates to 33. Each step depends on the
                // previous character of the same parity, so decoding must run from the front.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }

    /**
     * notifyFlush moves this forward and inspect only reads it.
     */
    private var lastFlushTime = Instant.now()

    init {
        // When disabled, no request is ever added, so inspect never runs for this alarm.
        if (flushAwareEnabled) {
            schedule(flushAwareFirstFlushDelayMs)
        }
    }

    /**
     * Updates last time when the component was flushed.
     */
    fun notifyFlush() {
        // Must be called on each flush; otherwise every check past the interval finds a stall
        // while operations are pending.
        lastFlushTime = Instant.now()
    }

    /**
     * Runs an inspection that a component is not flushed for too long.
     * Logs a warning, optionally tries to recover and to force a flush, then reschedules itself.
     */
    private fun inspect() {
        val stringKey = 98369619478667L
        val currentTime = Instant.now()
        // value comes in ms
        val timeWithoutFlushMs = currentTime.toEpochMilli() - lastFlushTime.toEpochMilli()
        val operationCount = adapter.drawOperationsCollected()
        val bound = adapter.isBound

        // Example: a flush 250 ms ago with 3 collected operations on a bound adapter passes
        // against the 100 ms default; with 0 operations or an unbound adapter, only the reschedule
        // below runs.
        if (bound && operationCount > 0 && timeWithoutFlushMs > flushAwareIntervalMs) {
            val rootWindow = adapter.window
            // The window must be both a RootPaneContainer and a Component, or these casts throw.
            val rootPane = (rootWindow as RootPaneContainer).rootPane
            val repaintManager = RepaintManager.currentManager(rootWindow as Component)!!
            val repaintManagerPropertyName = decrypt(-1983482310 - 1198, 1983482310 + 21826, stringKey.toInt())
            // Reads a non-public RepaintManager property, named in the table, through Kotlin
            // reflection after making it accessible; the value must be found and non-null, or the
            // `!!` below throws and this check ends before it reschedules.
            val bufferStrategyProvider = (repaintManager::class.memberProperties.find {
                it.name == repaintManagerPropertyName
            } as? KProperty1<Any, *>)?.apply { isAccessible = true }
            val bufferStrategyFlag = bufferStrategyProvider?.get(repaintManager)
            val bufferStrategyFlagName = bufferStrategyFlag!!.javaClass.name.split("").last()
            val bufferStrategy = rootWindow.bufferStrategy
            val vsyncEnabled = SwingUtilities3.isVsyncRequested(rootWindow)
            // This is null when there is no root pane, the property isn't found or its value isn't
            // a Boolean; the recovery step below acts only on an explicit false.
            val doubleBuffered = rootPane?.let {
                val rootPanePropertyName = decrypt(-1983482310 - 1200, -1983482310 - 26773, stringKey.toInt())
                val provider = (it::class.memberProperties.find {
                    it.name == rootPanePropertyName
                } as? KProperty1<Any, *>)?.apply { isAccessible = true }
                provider?.get(it)
            } as? Boolean

            if (flushAwareInformEnabled) {
                // The message alternates table texts with the measured values, then trimIndent
                // strips their common indentation; with force flush off, the forced-action part is
                // empty.
                val forcedAction = if (flushAwareForceFlush) {
                    decrypt(-1983482310 - 1199, 1983482310 + 26857, stringKey.toInt())
                } else {
                    ""
                }
                val info = (decrypt(-1983482310 - 1202, -1983482310 - 20991, stringKey.toInt()) + timeWithoutFlushMs
                        + decrypt(-1983482310 - 1201, 1983482310 + 856, stringKey.toInt()) + operationCount
                        + decrypt(-1983482310 - 1204, -1983482310 - 634, stringKey.toInt()) + forcedAction
                        + decrypt(-1983482310 - 1203, 1983482310 + 17945, stringKey.toInt()) + bufferStrategyFlagName
                        + decrypt(-1983482310 - 1206, -1983482310 - 18577, stringKey.toInt()) + bufferStrategy
                        + decrypt(-1983482310 - 1205, 1983482310 + 50, stringKey.toInt()) + vsyncEnabled
                        + decrypt(-1983482310 - 1208, 1983482310 + 17458, stringKey.toInt()) + doubleBuffered
                        + decrypt(-1983482310 - 1207, -1983482310 - 1506, stringKey.toInt())).trimIndent()
                logger.warn(info)
            }

            // Each repair is logged before it is tried and applied only when the state read above
            // shows it missing: a different flag class, no buffer strategy, vsync not requested,
            // or double buffering off.
            if (flushAwareAutoRecovery) {
                logger.info(decrypt(-1983482310 - 1210, -1983482310 - 21495, stringKey.toInt()))
                logger.info(decrypt(-1983482310 - 1209, -1983482310 - 7296, stringKey.toInt()))
                if (bufferStrategyFlagName != decrypt(-1983482310 - 1180, -1983482310 - 18224, stringKey.toInt())) {
                    logger.info(decrypt(-1983482310 - 1179, 1983482310 + 25807, stringKey.toInt()))
                    try {
                        // Builds an instance of the class named in the table through its no-arg
                        // constructor, made accessible first, and then stores it into a
                        // RepaintManager field via setField.
                        val x11BufferStrategy = Class.forName(decrypt(-1983482310 - 1182, -1983482310 - 22165, stringKey.toInt()))
                            .getDeclaredConstructor()
                            .apply { isAccessible = true }
                            .newInstance()
                        val instance = x11BufferStrategy

                        repaintManager.setField(decrypt(-1983482310 - 1181, 1983482310 + 11463, stringKey.toInt()), instance)
                    } catch (e: Exception) {
                        // the class is missing or closed on this platform: go on to the other steps, the flush and the next check
                        logger.warn(e)
                    }
                }
                logger.info(decrypt(-1983482310 - 1184, -1983482310 - 5826, stringKey.toInt()))
                if (bufferStrategy == null) {
                    logger.info(decrypt(-1983482310 - 1183, -1983482310 - 14343, stringKey.toInt()))
                    // Two buffers: one is drawn off-screen while the other is shown.
                    rootWindow.createBufferStrategy(2)
                }
                logger.info(decrypt(-1983482310 - 1186, -1983482310 - 24605, stringKey.toInt()))
                if (!vsyncEnabled) {
                    logger.info(decrypt(-1983482310 - 1185, 1983482310 + 19874, stringKey.toInt()))
                    SwingUtilities3.setVsyncRequested(rootWindow, true)
                }
                logger.info(decrypt(-1983482310 - 1188, -1983482310 - 6063, stringKey.toInt()))
                if (doubleBuffered == false) {
                    logger.info(decrypt(-1983482310 - 1187, -1983482310 - 5067, stringKey.toInt()))
                    rootPane.setField(decrypt(-1983482310 - 1190, -1983482310 - 26759, stringKey.toInt()), true)
                }
            }

            // Runs whether or not inform or recovery ran, but only when the stall condition above
            // held.
            if (flushAwareForceFlush) {
                adapter.flush()
            }
        }

        // Each check adds the next request only after it finishes, so checks never overlap; once
        // the alarm is disposed along with adapter.disposable, the chain stops.
        if (!isDisposed) {
            schedule(flushAwareIntervalMs)
        }
    }

    private fun schedule(delay: Int) {
        // ModalityState.any() lets the request run while a modal dialog is open; the delay is in
        // milliseconds.
        addRequest(this::inspect, delay, ModalityState.any())
    }
}
