/*
 * Holds the observable state behind a port-forwarding tab: three per-kind lists of forwarded
 * ports, a combined list, and flags for selection, saving, remoteness, unsaved changes and input
 * errors. Add and remove methods route each port to the list for its runtime subtype. Every change
 * to one of the three lists rebuilds the combined list in reverse, direct, exposed order, and the
 * flat indexes given to removeForwardedPortAt follow that same order. A private companion computes
 * the text of the error raised for an unsupported port subtype.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

/**
 * As a data class, copy() hands the same Property and list instances to the new object, whose
 * initializer subscribes to those lists again, so both instances then rebuild the shared combined
 * list on each change.
 */
data class PortForwardingTabState(
    var isSaving: Boolean = false,
    val hasPorts: Property<Boolean> = Property(false),
    val selectedPort: Property<ForwardedPortUiData?> = Property(null),
    val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val isRemote: Property<Boolean> = Property(false),
    val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
    var hasNoInputErrors: Property<Boolean> = Property(true),
) {
    /**
     * The order of this list fixes both the layout of allForwardedPorts and how
     * removeForwardedPortAt maps a flat index; it is built after the constructor properties, so
     * the three lists it names are already set.
     */
    val allListsForForwardedPorts: List<ViewableList<ForwardedPortUiData>> = listOf(
        reverseForwardPorts,
        directForwardPorts,
        exposedPorts,
    ).onEach {
        // Subscribed with an eternal lifetime, so the handler stays for the life of the list; each
        // single add or remove rebuilds the whole combined list.
        it.advise(Lifetime.Eternal) { updateAllForwardedPortsList() }
    }

    fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
        // With sizes 2, 3 and 1, index 3 skips the first list (3 is not below 2), becomes 1, and
        // removes the second list's element at 1; any index of 6 or more falls through to null.
        var accumulatedListSize = index
        // Tracking total count up to subList we want remove index from
        for (list in allListsForForwardedPorts) {
            if (accumulatedListSize < list.size) {
                return list.removeAt(accumulatedListSize)
            }
            accumulatedListSize -= list.size
        }

        return null
    }

    /**
     * @param portData Add data of forwarded port.
     */
    fun addForwardedPort(portData: ForwardedPortUiData) {
        // Adding to the per-kind list fires its subscription, which refreshes allForwardedPorts at
        // once.
        findTargetForwardedPortsList(portData).add(portData)
    }

    fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
        // Each port triggers its own rebuild of the combined list, so n ports cause n rebuilds.
        portsData.forEach {
            addForwardedPort(it)
        }
    }

    /**
     * Remove existing [portData] from internal list
     * @param portData Port to remove associated value of [findTargetForwardedPortsList]
     */
    fun removeForwardedPort(portData: ForwardedPortUiData) {
        // Removes the first element equal to portData; when none matches, nothing changes and no
        // error is raised.
        findTargetForwardedPortsList(portData).remove(portData)
    }

    /**
     * Picks the list by runtime subtype; any other subclass of ForwardedPortUiData stops with an
     * IllegalStateException.
     */
    private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData) = when (portUiData) {
        is ForwardedReversePortUiData -> reverseForwardPorts
        is ForwardedExposedPortUiData -> exposedPorts
        is ForwardedDirectPortUiData -> directForwardPorts
        else -> {
            // The message is the decoded text followed by the simple class name of the rejected
            // port.
            error(decryptString(-1998424290 - 19002, 1998424290 + 1373, 121768914343896L.toInt()) + portUiData.javaClass.simpleName)
        }
    }

    private fun updateAllForwardedPortsList() {
        // Clearing before re-adding keeps the combined list free of duplicates, but its observers
        // see removals followed by fresh additions rather than a single change.
        allForwardedPorts.clear()
        allForwardedPorts.addAll(reverseForwardPorts)
        allForwardedPorts.addAll(directForwardPorts)
        allForwardedPorts.addAll(exposedPorts)
    }

    private companion object {
        private val encryptedStrings = arrayOfNulls<String>(34)
        private val decryptedStrings = arrayOfNulls<String>(34)

        // Maps the first character of an encrypted string to the shift of its key bytes
        private val KEY_SHIFTS = intArrayOf(
            4, 30, 204, 193, 87, 233, 68, 223, 202, 150,
            211, 9, 76, 215, 12, 55, 108, 103, 228, 95,
            226, 149, 187, 241, 45, 84, 81, 245, 243, 40,
            152, 222, 252, 248, 200, 54, 247, 20, 141, 191,
            242, 130, 71, 22, 174, 246, 46, 74, 99, 34,
            26, 60, 109, 129, 132, 83, 123, 153, 170, 201,
            107, 41, 213, 19, 47, 79, 131, 255, 190, 35,
            118, 94, 181, 42, 173, 137, 165, 176, 38, 67,
            183, 7, 182, 70, 199, 0, 115, 32, 101, 39,
            151, 52, 85, 194, 13, 217, 1, 144, 135, 142,
            8, 27, 72, 224, 220, 25, 33, 24, 96, 90,
            5, 154, 244, 189, 29, 37, 23, 225, 240, 197,
            221, 49, 126, 208, 58, 238, 230, 100, 3, 57,
            251, 203, 93, 145, 180, 63, 159, 36, 178, 61,
            73, 185, 209, 214, 11, 80, 167, 198, 2, 210,
            69, 112, 113, 155, 162, 177, 227, 105, 212, 106,
            91, 117, 116, 104, 136, 111, 89, 14, 253, 51,
            120, 249, 195, 62, 172, 196, 133, 139, 10, 97,
            216, 186, 188, 206, 138, 235, 31, 48, 232, 134,
            6, 184, 237, 239, 156, 114, 231, 86, 17, 171,
            28, 168, 15, 66, 125, 110, 207, 50, 122, 218,
            254, 102, 92, 56, 163, 64, 236, 157, 175, 148,
            16, 78, 82, 121, 169, 119, 205, 98, 75, 44,
            143, 146, 59, 164, 160, 65, 140, 166, 250, 179,
            43, 18, 158, 88, 53, 21, 219, 127, 128, 77,
            234, 161, 124, 192, 229, 147,
        )

        init {
            val next = readChunks("", 8, 126, 0)
            readChunks("", 19, 99, next)
        }

        /**
         * Splits [data] into length-prefixed chunks, unmasks each one and stores it from [start] on.
         * @return the index after the last stored chunk
         */
        private fun readChunks(data: String, firstLength: Int, mask: Int, start: Int): Int {
            var count = start
            var length = firstLength
            var offset = 0
            while (true) {
                // Each chunk is unmasked before storage, so encryptedStrings holds the text that
                // decryptString later decodes.
                encryptedStrings[count++] = unmaskChunk(data.substring(offset, offset + length), mask)
                offset += length
                if (offset >= data.length) {
                    return count
                }
                // After the first chunk, every chunk's length is read from the single character
                // that precedes it, which is then skipped.
                length = data[offset].code
                offset++
            }
        }

        private fun unmaskChunk(chunk: String, mask: Int): String {
            val chars = chunk.toCharArray()
            for (index in chars.indices) {
                // The key repeats every seven characters and is combined with mask, so index 7
                // uses the same key as index 0.
                val key = when (index % 7) {
                    0 -> 20
                    1 -> 44
                    2 -> 24
                    3 -> 104
                    4 -> 124
                    5 -> 104
                    else -> 91
                }
                chars[index] = (chars[index].code xor (mask xor key)).toChar()
            }
            return String(chars).intern()
        }

        private fun decryptString(slotKey: Int, valueKey: Int, seed: Int): String {
            // Only the low 16 bits are kept, and the result must fall below 34, the array size; an
            // empty slot in encryptedStrings makes the !! below throw.
            val slot = (slotKey xor seed xor 0x7b31) and 0xffff
            // Results are cached per slot, so each string is decoded at most once and later calls
            // return the interned copy.
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val shift = KEY_SHIFTS[chars[0].code and 0xff]
                val mixed = valueKey xor seed
                // The low byte and the second byte of mixed give the starting keys for even and
                // odd positions; subtracting the shift wraps into 0..255, so 10 - 30 = -20 becomes
                // 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor evenKey).toChar()
                        // The key is rotated right by three bits within a byte and mixed with the
                        // just-decoded character, so every position depends on all earlier
                        // characters of the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                    } else {
                        chars[index] = (chars[index].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
