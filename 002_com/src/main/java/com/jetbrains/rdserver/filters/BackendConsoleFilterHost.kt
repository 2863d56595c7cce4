/*
 * Answers console-filter requests for a client project session over the rd protocol. Console text
 * arrives as plain strings and is wrapped in a read-only document. The filter stages chosen by the
 * request's FilterKind run over that document. Each result item becomes a highlighter or hyperlink
 * model tagged with a numeric id. Navigation requests repeat the same filtering on the same text
 * and match the returned hyperlink against a freshly built model, so both paths must produce the
 * same models for the same input.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {

    /**
     * Source of ids for models returned by applyFilter; it grows by one per result item and is
     * never reset, so ids stay distinct for the service's life.
     */
    private var idCounter: Long = 0

    /**
     * Called once from the class initializer on the UI thread; both handlers are scoped to
     * serviceLifetime and stop when it ends.
     */
    internal fun bindWithModel() {
        val model = session.protocolModel.filterProviderModel

        // The client sends back only the text, the filter kind and the hyperlink model it got
        // earlier, so the target is found by filtering the text again rather than by a stored
        // lookup.
        model.navigate.advise(serviceLifetime) { navigation ->
            ReadAction.nonBlocking<Filter.ResultItem?> {
                // The candidate model is built with the hyperlink's own id, so the equality check
                // compares attributes, properties and offsets; the first match wins, and nothing
                // happens if no item matches.
                calculateItems(navigation.text, navigation.filterKind).find { item ->
                    createModel(item, navigation.hyperlink.id) == navigation.hyperlink
                }
            }.expireWhen { serviceLifetime.isNotAlive }
                .withDocumentsCommitted(session.project)
                .finishOnUiThread(ModalityState.any()) {
                    // Navigation runs on the UI thread in any modality, after the read action
                    // finishes.
                    it?.hyperlinkInfo?.navigate(session.project)
                }.submit(AppExecutorUtil.getAppExecutorService())
        }

        // Each call returns a task at once and fills it in later from a non-blocking read action
        // on the application executor.
        model.applyFilter.set { _, context ->
            RdTask<List<FilterHighlighterModelBase>>().also { task ->
                ReadAction.nonBlocking {
                    // Any exception from a filter is logged and the client receives an empty list
                    // rather than a failed task.
                    val result = runCatching {
                        // mapNotNull drops items that carry neither a hyperlink nor a recognizable
                        // text attribute key, but idCounter still advances for them, so ids can
                        // skip numbers.
                        calculateItems(context.text, context.filterKind).mapNotNull { item ->
                            createModel(item, idCounter++)
                        }
                    }.getOrLogException(LOG) ?: listOf()
                    task.set(result)
                }
                    .expireWhen { serviceLifetime.isNotAlive }
                    .withDocumentsCommitted(session.project)
                    .submit(AppExecutorUtil.getAppExecutorService())
            }
        }
    }

    /**
     * Produces the filter results in document order: first the per-line results, then any
     * heavy-filter results for the whole text.
     */
    private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
        // The text becomes a document so that line boundaries and offsets match what the filters
        // expect from a console editor.
        val document = DocumentImpl(text, true)
        document.setReadOnly(true)
        val compositeFilter = createFilter(filterKind)
        val list = mutableListOf<Filter.ResultItem>()
        for (i in 0 until document.lineCount) {
            val start = document.getLineStartOffset(i)
            val line = EditorHyperlinkSupport.getLineText(document, i, true)
            // The second argument is the document offset just past this line, which the filters
            // use to turn in-line positions into whole-text offsets.
            val additionalHyperlinks = compositeFilter.applyFilter(line, start + line.length)
            if (additionalHyperlinks != null) {
                list.addAll(additionalHyperlinks.resultItems)
            }
        }
        if (compositeFilter.shouldRunHeavy()) {
            // The heavy pass covers the whole document in one call, starting at offset 0.
            compositeFilter.applyHeavyFilter(document, 0, 0) { highlight -> list.addAll(highlight.resultItems) }
        }

        return list
    }

    /**
     * FilterKind.All turns on both groups. StackTrace turns on only the stack-trace extensions,
     * and Console turns on only the console providers' default filters.
     */
    private fun createFilter(filterKind: FilterKind): CompositeFilter {

        val project = session.project

        val stackTraceFilter = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
        val consoleFilter = filterKind == FilterKind.Console || filterKind == FilterKind.All

        val exceptionFilters: List<Filter> = if (stackTraceFilter) {
            AnalyzeStacktraceUtil.EP_NAME.getExtensions(project)
        } else
            emptyList()

        // Default filters from every registered provider are collected into one list in provider
        // order.
        val consoleFilters: List<Filter> = if (consoleFilter) ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.fold(
            mutableListOf()
        ) { acc, provider -> acc.apply { acc.addAll(provider.getDefaultFilters(project).toList()) } } else emptyList()
        // Stack-trace filters come before console filters in the composite.
        return CompositeFilter(project, (exceptionFilters + consoleFilters))
    }

    /**
     * Returns a plain highlighter when the item has no hyperlink info, a hyperlink model when it
     * has one, and null when there is no hyperlink and no attribute key could be found.
     */
    private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
        val colorsScheme = EditorColorsManager.getInstance().globalScheme
        // An item with followed-hyperlink attributes always uses the followed-hyperlink key.
        // Otherwise tryRecoverKey looks for a key in the global scheme that matches the item's
        // highlight attributes.
        val textAttributeId =
            if (item.followedHyperlinkAttributes != null) CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
            else tryRecoverKey(colorsScheme, item.highlightAttributes)


        val listener = item.hyperlinkInfo
        if (listener == null) {
            if (textAttributeId == null) {
                // The warning text ends with the unmatched attributes, and the item is skipped.
                LOG.warn(decryptString(213119820 - 29487, 213119820 - 8743, 37572587021161L.toInt()) + item.highlightAttributes)
                return null
            }
            return FilterHighlighterModel(
                textAttributeId.toModel(),
                id,
                BackendHighlighterRegistrationsHost.createDefaultProperties(textAttributeId),
                item.highlightStartOffset,
                item.highlightEndOffset
            )
        }
        // A hyperlink without a recognized key falls back to the standard hyperlink key, both for
        // the model's key and for its default properties.
        return FilterHyperlinkModel(
            listener.includeInOccurenceNavigation(),
            (textAttributeId ?: CodeInsightColors.HYPERLINK_ATTRIBUTES).toModel(),
            id,
            BackendHighlighterRegistrationsHost.createDefaultProperties(
                textAttributeId ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
            ),
            item.highlightStartOffset,
            item.highlightEndOffset
        )
    }

    companion object {
        // Seed per first character of an encoded entry
        private val seedTable = intArrayOf(
            128, 103, 242, 19, 26, 125, 80, 101, 213, 4,
            136, 253, 200, 100, 91, 216, 45, 126, 183, 3,
            208, 166, 8, 153, 43, 71, 54, 186, 61, 167,
            219, 6, 88, 240, 118, 177, 109, 13, 114, 148,
            124, 239, 135, 212, 81, 76, 222, 250, 159, 12,
            145, 82, 142, 246, 221, 160, 205, 154, 28, 21,
            110, 14, 181, 188, 7, 134, 169, 165, 226, 112,
            33, 225, 190, 149, 228, 193, 58, 73, 117, 236,
            119, 203, 133, 180, 97, 189, 243, 72, 31, 79,
            146, 132, 67, 86, 74, 184, 90, 214, 59, 185,
            108, 202, 60, 78, 178, 42, 9, 27, 227, 232,
            38, 130, 66, 35, 209, 120, 36, 170, 115, 237,
            197, 220, 18, 92, 206, 46, 70, 254, 127, 5,
            162, 69, 52, 123, 201, 24, 25, 172, 39, 231,
            56, 215, 234, 34, 182, 107, 139, 121, 255, 64,
            65, 155, 1, 49, 62, 15, 68, 224, 175, 157,
            32, 150, 129, 252, 10, 156, 53, 51, 143, 217,
            40, 230, 174, 47, 247, 2, 158, 30, 233, 63,
            122, 116, 198, 102, 104, 57, 179, 192, 176, 168,
            95, 164, 147, 98, 196, 75, 85, 105, 89, 241,
            140, 137, 244, 245, 84, 11, 204, 99, 173, 151,
            55, 50, 249, 77, 131, 16, 48, 44, 144, 171,
            229, 37, 87, 0, 138, 106, 141, 17, 191, 152,
            29, 218, 161, 223, 113, 207, 163, 94, 238, 111,
            210, 211, 235, 93, 83, 251, 23, 41, 187, 194,
            22, 195, 96, 199, 248, 20
        )

        /**
         * Holds 11 entries; decryptString reads only the slots its arguments select.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Cache parallel to encryptedStrings. Each slot stays null until decryptString first
         * decodes it.
         */
        private val decryptedStrings: Array<String?>

        init {
            // Splits the two data chunks into entries; every entry after the first of a chunk is preceded by its length
            val pieceKeys = intArrayOf(38, 26, 100, 83, 89, 63, 102)
            val strings = arrayOfNulls<String>(11)
            var count = 0
            var data = ""
            var dataLength = data.length
            var pieceLength = 7
            var chunkKey = 56
            var lastChunk = false
            var offset = -1
            while (true) {
                offset++
                val chars = data.substring(offset, offset + pieceLength).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (chunkKey xor pieceKeys[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                offset += pieceLength
                if (offset < dataLength) {
                    pieceLength = data[offset].code
                    continue
                }
                if (lastChunk) {
                    break
                }
                data = ""
                dataLength = data.length
                pieceLength = 19
                chunkKey = 64
                offset = -1
                lastChunk = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(11)
        }

        /**
         * Shared logger for filter failures and skipped items.
         */
        private val LOG: Logger = Logger.getInstance(BackendConsoleFilterHost::class.java)

        // Decodes an entry of the string table once and caches the result
        private fun decryptString(i: Int, i1: Int, i2: Int): String {
            // Only the low 16 bits of the first and third arguments, combined with a fixed
            // constant, choose the slot, so the result must lie within the table's 11 entries.
            val slot = (i xor i2 xor 0x6371) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The first encoded character's low byte indexes the 256-entry table, so any
                // character code yields a valid index.
                val seed = seedTable[chars[0].code and 0xff]
                val mixed = i1 xor i2
                // The low byte of i1 xor i2, minus the seed and wrapped into 0..255, gives the
                // starting key for even positions. For example, a low byte of 10 with seed 30
                // gives -20 + 256 = 236.
                var evenKey = (mixed and 0xff) - seed
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The second byte of i1 xor i2 gives the starting key for odd positions, wrapped
                // the same way.
                var oddKey = ((mixed and 0xffff) ushr 8) - seed
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // After each even character, its key rotates right by three bits within a
                        // byte and is xored with the decoded character, so every output character
                        // depends on those before it at the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interned and cached, so later calls with the same slot skip decoding and return
                // the same instance.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }

    /**
     * Runs after the companion object is set up, so LOG and the string tables exist before
     * bindWithModel can use them.
     */
    init {
        @Suppress("UnstableApiUsage")
        serviceLifetime.launchOnUi { bindWithModel() }
    }
}
