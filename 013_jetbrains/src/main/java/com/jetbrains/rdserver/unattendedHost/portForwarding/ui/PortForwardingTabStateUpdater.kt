/*
 * Keeps the port-forwarding tab's UI rows in step with per-client port events. Every listener
 * callback first drops ports that ForwardedPortUtil.isNonUserTcpPort flags, then finds the
 * matching ForwardedPortUiData with findForwardedPortUiDataForPort. That lookup picks one of three
 * lists in the shared PortForwardingTabState by the port's configuration and matches on target
 * port number. Adds and removes change those lists, while the other callbacks write single
 * properties of the found row and return early, sometimes after logging, when no row matches. The
 * companion holds the tables and cache behind decryptString, which supplies the log message texts.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * The lifetime is handed to every row this listener creates. The state object is shared with the
 * tab, so each write here shows up in the UI.
 */
class PortForwardingTabStateUpdater(
    private val lifetime: Lifetime,
    private val state: PortForwardingTabState
) : PerClientPortListener {

    override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return
        // Adds are ignored while the state reports it is saving.
        if (state.isSaving) return

        // A port reported twice yields only one row, because an existing match ends the call.
        val existingUiData = findForwardedPortUiDataForPort(port)
        if (existingUiData != null) {
            return
        }

        val uiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
        state.addForwardedPort(uiData)
    }

    override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val uiData = findForwardedPortUiDataForPort(port)
        if (uiData == null) {
            logger.info(decryptString(-1948313561, -1948298898, -1948299436))
            return
        }
        state.removeForwardedPort(uiData)
    }

    /**
     * A null new name is stored as an empty string. A row with no name property is left alone.
     */
    override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val uiData = findForwardedPortUiDataForPort(port) ?: return
        val property = uiData.nameProperty ?: return

        property.set(newName ?: "")
    }

    /**
     * Same pattern as nameChanged: a null description becomes an empty string.
     */
    override fun descriptionChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldDescription: String?,
        newDescription: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val uiData = findForwardedPortUiDataForPort(port) ?: return
        val property = uiData.descriptionProperty ?: return

        property.set(newDescription ?: "")
    }

    override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return
        // A null icon is ignored, so the row keeps its previous icon rather than clearing it.
        if (newIcon == null) return

        val uiData = findForwardedPortUiDataForPort(port) ?: return
        val property = uiData.statusProperty?.icon ?: return

        property.set(newIcon)
    }

    /**
     * Unlike name and description, a null tooltip is written through as null.
     */
    override fun tooltipChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldTooltip: String?,
        newTooltip: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val uiData = findForwardedPortUiDataForPort(port) ?: return
        val property = uiData.tooltipProperty ?: return

        property.set(newTooltip)
    }

    /**
     * The row is marked read-only and the reason, possibly null, becomes its tooltip.
     */
    override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val uiData = findForwardedPortUiDataForPort(port)
        if (uiData == null) {
            logger.info(decryptString(-1659546648, -1659556667, -1659566950))
            return
        }

        uiData.isReadOnlyProperty.set(true)
        uiData.tooltipProperty.set(reason)
    }

    /**
     * The exposed URL is shown in the row's local-port column.
     */
    override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val uiData = findForwardedPortUiDataForPort(port) ?: return
        val property = uiData.localPortValueProperty ?: return

        property.set(newUrl)
    }

    override fun stateChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        newState: ServerSocketPortState
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // Everything that depends on the socket state is recomputed by the row itself.
        val uiData = this.findForwardedPortUiDataForPort(port)
        if (uiData != null) {
            uiData.updateStateDependentData(newState)
        }
    }

    /**
     * The order of checks matters: a configuration that counts as both per-client reversed and
     * exposed is searched only in the reverse list.
     */
    private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
        val listToSearchForUiData =
            when {
                isPerClientReversedForwardedPort(port.configuration) -> state.reverseForwardPorts
                isExposedPort(port.configuration) -> state.exposedPorts
                else -> state.directForwardPorts
            }

        // A row matches if its forwarded port has the same target number, or if its remote-port
        // text parses to that number. For example, text "8080" matches target 8080, while
        // non-numeric text parses to null and never matches. The first match wins.
        val uiData = listToSearchForUiData.find { uiData ->
            uiData.forwardedPortProperty.value?.targetPortNumber?.equals(port.targetPortNumber) == true ||
                    uiData.remotePortValueProperty.value.toIntOrNull() == port.targetPortNumber
        }

        // Every lookup is logged, misses included, with a null name and port in that case.
        logger.info(
            decryptString(-2112381970, 2112375734, -2112369519) + uiData?.getName() +
                    decryptString(-2112381969, 2112370057, -2112369519) + uiData?.forwardedPortProperty?.value
        )
        return uiData
    }

    companion object {
        // Per-character masks applied to the packed string table
        private val CHUNK_MASKS = intArrayOf(100, 77, 39, 78, 120, 46, 51)

        // Encrypted string table, decoded on demand by [decryptString]
        private val encryptedStrings: Array<String?> = loadEncryptedStrings()

        /**
         * Holds one decoded string per table index, filled lazily by decryptString.
         */
        private val decryptedStrings = arrayOfNulls<String>(13)

        /**
         * A single logger in the companion is shared by all instances.
         */
        private val logger = logger<Companion>()

        private val STRING_KEY_TABLE = intArrayOf(
            120, 16, 58, 118, 0, 54, 73, 155, 174, 240,
            53, 193, 63, 93, 201, 26, 43, 214, 209, 13,
            6, 81, 210, 220, 10, 242, 198, 221, 233, 95,
            87, 163, 157, 133, 24, 188, 14, 161, 98, 109,
            40, 127, 35, 108, 97, 7, 112, 176, 104, 122,
            138, 20, 102, 204, 69, 135, 71, 203, 225, 39,
            75, 253, 160, 116, 67, 169, 179, 74, 17, 250,
            5, 236, 8, 21, 59, 79, 254, 147, 76, 232,
            159, 153, 32, 211, 231, 124, 107, 222, 89, 226,
            51, 199, 150, 83, 113, 216, 251, 38, 142, 103,
            22, 152, 131, 121, 56, 130, 47, 28, 219, 136,
            86, 235, 52, 252, 227, 234, 31, 105, 247, 27,
            140, 192, 146, 50, 94, 191, 119, 25, 175, 9,
            249, 23, 248, 178, 181, 166, 129, 218, 126, 172,
            72, 202, 144, 189, 91, 237, 46, 64, 123, 36,
            156, 215, 208, 2, 33, 61, 29, 44, 194, 217,
            80, 205, 117, 228, 213, 110, 60, 151, 180, 62,
            182, 34, 11, 206, 185, 114, 132, 141, 125, 106,
            3, 66, 230, 246, 134, 18, 207, 15, 48, 70,
            173, 190, 90, 145, 92, 165, 37, 101, 162, 183,
            243, 229, 239, 241, 77, 154, 149, 41, 82, 143,
            255, 187, 148, 100, 244, 223, 111, 88, 12, 4,
            197, 45, 19, 30, 96, 164, 195, 99, 85, 65,
            245, 184, 224, 78, 238, 42, 196, 212, 128, 57,
            200, 137, 139, 68, 158, 170, 177, 186, 168, 49,
            84, 171, 1, 55, 167, 115
        )

        // Splits the packed data into length-prefixed chunks and unmasks each one
        private fun loadEncryptedStrings(): Array<String?> {
            // Each segment is split into chunks. The first chunk's length comes from the triple,
            // and each later length is read from the character just before that chunk.
            val result = arrayOfNulls<String>(13)
            var count = 0
            val segments = listOf(Triple("", 8, 8), Triple("", 13, 70))
            for ((data, firstLength, key) in segments) {
                var chunkLength = firstLength
                var offset = 0
                while (true) {
                    val chars = data.substring(offset, offset + chunkLength).toCharArray()
                    if (chars.size <= 1) {
                        // A one-character chunk uses mask index 0, which is what the loop would
                        // also pick for position 0.
                        chars[0] = (chars[0].code xor (key xor CHUNK_MASKS[0])).toChar()
                    } else {
                        for (j in chars.indices) {
                            // Each character is XORed with the segment key combined with a mask
                            // that cycles through the seven CHUNK_MASKS entries by position.
                            chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
                        }
                    }
                    result[count++] = String(chars).intern()
                    offset += chunkLength
                    if (offset >= data.length) break
                    chunkLength = data[offset].code
                    offset++
                }
            }
            return result
        }

        // Decodes an entry of the string table and caches the result
        private fun decryptString(id: Int, mask: Int, seed: Int): String {
            // The table index comes from id and seed alone and must fall in 0 to 12, the size of
            // both arrays.
            val index = (id xor seed xor 0x5775) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The first encoded character's low byte selects a shift from STRING_KEY_TABLE
                // that offsets both starting keys.
                val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
                val keyBits = mask xor seed
                // The low byte of mask xor seed, minus the shift, wraps into 0 to 255. For
                // example, a low byte of 10 with shift 20 gives -10, which becomes 246.
                var evenKey = (keyBits and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd-position key starts from the second byte of mask xor seed, wrapped the
                // same way.
                var oddKey = ((keyBits and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate rolling keys. After each character, that key
                // is rotated right by three bits within a byte and XORed with the decoded
                // character, so every position depends on the ones decoded before it.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // The decoded text is interned and cached, so later calls with the same index skip
                // decoding.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
