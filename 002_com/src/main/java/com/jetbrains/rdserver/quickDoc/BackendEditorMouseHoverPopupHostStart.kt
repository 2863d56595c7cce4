/*
 * Registers backend handlers for two quick-documentation protocol calls and answers each with an
 * RdTask that completes later. start wires the model's startQuickDocSession and calcHoverTooltip
 * endpoints to private methods, each of which resolves the remote editor and its PSI file and
 * returns an already-completed null task if either is missing. Otherwise the host computation runs
 * in a non-blocking read action that waits for committed documents and smart mode, expires with
 * the request lifetime or when the file becomes invalid, and sets the task result on the UI
 * thread. A companion object supplies the prefixes of the debug timing messages.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.psi.PsiDocumentManager
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost

import java.util.concurrent.Callable

internal class BackendEditorMouseHoverPopupHostStart(private val host: BackendEditorMouseHoverPopupHost) {
    /**
     * Both handlers pass on the host from the constructor, so the private methods never read the
     * field themselves.
     */
    fun start() {
        val model = host.session.protocolModel.quickDocHostModel

        model.startQuickDocSession.set { lt, req -> startQuickDocSession(host, lt, req) }
        model.calcHoverTooltip.set(null) { lt, req -> calcHoverTooltip(host, lt, req) }
    }

    private fun startQuickDocSession(host: BackendEditorMouseHoverPopupHost, lifetime: Lifetime, request: SessionRequest): RdTask<QuickDocSession?> {
        // Destructuring follows SessionRequest's component order, and the second component is used
        // as the caret offset.
        val (editorId, caretOffset) = request
        // The task is created before the background work so that the UI-thread callback can
        // complete it after this method has already returned it.
        val task = RdTask<QuickDocSession?>()
        // An editor that tryGetOwnRemoteEditor does not return ends the request at once with a
        // completed null result, and no read action is submitted.
        val editor = BackendEditorHost.getInstance(host.session.appSession).tryGetOwnRemoteEditor(editorId)
                     ?: return RdTask.fromResult<QuickDocSession?>(null)

        // The PSI file is needed both for the early null result and for the expireWhen check
        // below.
        val psiFile = PsiDocumentManager.getInstance(host.project)
                          .getPsiFile(editor.document)
                      ?: return RdTask.fromResult<QuickDocSession?>(null)


        // The callable runs under a read lock on the application executor; as a non-blocking read
        // action it can be restarted if a write action interrupts it.
        ReadAction.nonBlocking(Callable {
            val t0 = System.currentTimeMillis()
            val result = host.getQuickDocSession(editor, editorId, caretOffset)
            // Logs the elapsed milliseconds of the host call after a prefix taken from the
            // companion's string table.
            logger.debug(decodeString(1184297500, -1184291222, 88739503595843L.toInt()) + (System.currentTimeMillis() - t0))
            result
        })
            .withDocumentsCommitted(host.project)
            .expireWith(lifetime.createNestedDisposable())
            .expireWhen { !psiFile.isValid }
            .inSmartMode(host.project)
            .finishOnUiThread(ModalityState.defaultModalityState()) { task.completeSession(it) }
            .submit(AppExecutorUtil.getAppExecutorService())

        // If the computation expires because the lifetime ends or the file is invalidated, the
        // completion callback does not run and this code never sets the task.
        return task
    }

    private fun RdTask<QuickDocSession?>.completeSession(it: QuickDocSession?) {
        set(it)
    }

    /**
     * Follows the same flow as startQuickDocSession, except that the host also receives the PSI
     * file and the offset is read from request.offset.
     */
    private fun calcHoverTooltip(host: BackendEditorMouseHoverPopupHost, lifetime: Lifetime, request: SessionRequest): RdTask<HoverTooltip?> {
        val task = RdTask<HoverTooltip?>()
        val editor = BackendEditorHost.getInstance(host.session.appSession).tryGetOwnRemoteEditor(request.editorId)
                     ?: return RdTask.fromResult<HoverTooltip?>(null)

        val psiFile = PsiDocumentManager.getInstance(host.project)
                          .getPsiFile(editor.document)
                      ?: return RdTask.fromResult<HoverTooltip?>(null)


        ReadAction.nonBlocking(Callable {
            val t0 = System.currentTimeMillis()
            val result = host.getHoverTooltip(editor, psiFile, request.offset)
            logger.debug(decodeString(-1266898097, 1266880539, 4787621640211L.toInt()) + (System.currentTimeMillis() - t0))
            result
        })
            .withDocumentsCommitted(host.project)
            .expireWith(lifetime.createNestedDisposable())
            .expireWhen { !psiFile.isValid }
            .inSmartMode(host.project)
            .finishOnUiThread(ModalityState.defaultModalityState()) { task.completeTooltip(it) }
            .submit(AppExecutorUtil.getAppExecutorService())

        return task
    }

    private fun RdTask<HoverTooltip?>.completeTooltip(it: HoverTooltip?) {
        set(it)
    }

    /**
     * Holds a string table that is unpacked once in init and a decoder that turns single entries
     * into text on demand.
     */
    private companion object {
        // Per-position keys used to unpack the packed string table
        private val PACKING_KEYS = intArrayOf(102, 47, 62, 125, 55, 89, 31)

        // Byte substitution that derives the per-string keys from the first encoded char
        private val KEY_SUBSTITUTION = intArrayOf(
            234, 23, 144, 110, 141, 182, 14, 138, 96, 65,
            77, 109, 221, 78, 30, 165, 101, 7, 194, 187,
            93, 58, 127, 19, 55, 222, 213, 197, 228, 121,
            210, 189, 89, 81, 20, 94, 212, 181, 248, 241,
            235, 74, 161, 236, 135, 102, 172, 146, 68, 175,
            46, 56, 224, 120, 162, 91, 155, 251, 17, 47,
            84, 218, 134, 157, 159, 143, 252, 59, 73, 43,
            150, 233, 167, 79, 223, 86, 209, 163, 38, 105,
            40, 136, 22, 160, 216, 64, 33, 208, 174, 200,
            1, 253, 5, 125, 49, 171, 48, 204, 190, 122,
            206, 80, 170, 70, 215, 137, 238, 126, 201, 0,
            10, 32, 156, 246, 62, 88, 249, 54, 71, 123,
            164, 4, 50, 26, 154, 8, 153, 179, 196, 98,
            225, 128, 169, 158, 108, 100, 148, 242, 140, 237,
            24, 90, 247, 145, 37, 57, 254, 220, 255, 52,
            29, 2, 61, 83, 3, 151, 16, 217, 12, 51,
            92, 72, 168, 183, 99, 173, 199, 9, 230, 207,
            202, 53, 112, 244, 42, 45, 205, 129, 97, 106,
            116, 63, 226, 214, 111, 184, 185, 124, 95, 231,
            152, 28, 107, 119, 195, 104, 191, 6, 232, 250,
            193, 69, 139, 133, 186, 227, 192, 87, 76, 85,
            21, 240, 245, 114, 31, 142, 243, 66, 39, 229,
            15, 35, 103, 178, 219, 113, 132, 27, 177, 211,
            166, 130, 198, 60, 115, 131, 149, 13, 11, 36,
            239, 180, 188, 147, 118, 75, 203, 18, 67, 25,
            34, 82, 41, 176, 44, 117
        )

        private val encodedStrings: Array<String?>
        /**
         * Cache of decoded entries, filled lazily by decodeString; each slot lines up with the
         * same index in encodedStrings.
         */
        private val decodedStrings = arrayOfNulls<String>(3)

        init {
            // The packed table holds length-prefixed chunks, the first one 47 chars long
            val packed = ""
            // The table has room for three chunks.
            val strings = arrayOfNulls<String>(3)
            var count = 0
            var position = -1
            var chunkLength = '/'.code
            // Each pass reads one chunk, and the character just after it gives the next chunk's
            // length. For the first chunk, position becomes 0, characters 0 to 46 are read,
            // position moves to 47 and the character there sets the next length; the increment on
            // the next pass then skips that length character.
            while (true) {
                position++
                val chars = packed.substring(position, position + chunkLength).toCharArray()
                for (index in chars.indices) {
                    // Every character is XORed with 120 combined with a key that cycles through
                    // the seven packing keys by position.
                    chars[index] = (chars[index].code xor (120 xor PACKING_KEYS[index % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position >= packed.length) break
                chunkLength = packed[position].code
            }
            encodedStrings = strings
        }

        // Decodes and caches one entry of the string table
        fun decodeString(selector: Int, seed: Int, key: Int): String {
            // Only the low 16 bits of the three combined values are used as the index, which must
            // name a filled entry for the non-null assertion below to hold.
            val index = (selector xor key xor 0x135e) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The low byte of the first encoded character selects a substitution value, and
                // that value is subtracted from both starting keys.
                val substitution = KEY_SUBSTITUTION[chars[0].code and 0xff]
                val mixed = seed xor key
                // evenKey starts from the low byte of seed xor key and oddKey from the second
                // byte. A negative difference wraps into 0 to 255, so a byte of 10 with a
                // substitution of 30 gives 236.
                var evenKey = (mixed and 0xff) - substitution
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - substitution
                if (oddKey < 0) oddKey += 256
                // Even and odd positions use separate rolling keys. After each character, its key
                // is rotated right by 3 within 8 bits and XORed with the decoded character (key 1
                // rotates to 32), so each output depends on earlier characters of the same parity.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // Later calls with the same index return the cached string without decoding it
                // again.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
