/*
 * Runs mod commands through the stock executor, but first swaps any command a guest client may not
 * run for an error command. Both entry points work out whether the caller is a guest, from the
 * editor's client or from the current client id. They then check the command tree with a
 * mode-specific predicate. Non-guests go straight to the superclass. The error text and a registry
 * key are read through decryptString, which decodes entries from the companion's string table once
 * per slot and caches them.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

/**
 * Only the two execution entry points are overridden; all other executor behaviour comes unchanged
 * from ModCommandExecutorImpl.
 */
class RemoteModCommandExecutor : ModCommandExecutorImpl() {
    /**
     * Built once per executor instance. It is passed to the same super call as an allowed command,
     * so a refused guest request still goes through the normal pipeline, just as an error.
     */
    private val commandIsNotAvailable = ModCommand.error(
        SplitBackendBundle.message(decryptString(40893840 + 30148, 40893840 + 10709, 98041259387498L.toInt())))

    /**
     * Read from the registry on every access, so changing the flag affects the next command
     * without recreating the executor.
     */
    private val canShowDialog: Boolean
        get() = Registry.`is`(decryptString(762565260 + 51298, -762696330 + 55963, 133007309833170L.toInt()))

    /**
     * Indicates whether a command can be run in interactive mode for a guest.
     * System option updates are refused; conflict and option dialogs depend on the registry flag.
     */
    private fun isAvailableForInteractive(command: ModCommand): Boolean = when (command) {
        is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }
        is ModUpdateSystemOptions -> false
        is ModShowConflicts -> canShowDialog
        is ModChooseAction -> true
        is ModEditOptions -> canShowDialog
        is ModCopyToClipboard, is ModOpenUrl, is ModCreateFile, is ModDeleteFile, is ModMoveFile, is ModDisplayMessage,
        is ModHighlight, is ModNavigate, is ModNothing, is ModStartRename, is ModStartTemplate, is ModUpdateFileText,
        is ModUpdateReferences
        -> { true }
    }


    override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
        // The guest test comes first, so command trees are only walked for guests. A composite
        // passes only if every nested command passes, so [ModNavigate, ModShowConflicts] is
        // refused whenever canShowDialog is false.
        if (!isGuest(editor) || isAvailableForInteractive(command)) {
            super.executeInteractively(context, command, editor)
        } else {
            // The original command is dropped entirely, so none of its harmless parts run either.
            super.executeInteractively(context, commandIsNotAvailable, editor)
        }
    }

    /**
     * Indicates whether a command can be run in batch mode for a guest.
     * Only system option updates are refused.
     */
    private fun isAvailableForBatch(command: ModCommand): Boolean = when (command) {
        is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }
        is ModUpdateSystemOptions -> false
        is ModShowConflicts, is ModChooseAction, is ModCopyToClipboard, is ModOpenUrl, is ModCreateFile, is ModDeleteFile,
        is ModMoveFile, is ModDisplayMessage, is ModHighlight, is ModNavigate, is ModNothing, is ModStartRename,
        is ModStartTemplate, is ModUpdateFileText, is ModEditOptions, is ModUpdateReferences
        -> { true }
    }

    override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
        // No editor is passed here, so the guest test relies on ClientId.current alone. Unlike the
        // interactive path, conflict and option commands pass regardless of the registry flag.
        return if (!isGuest() || isAvailableForBatch(command)) {
            super.executeInBatch(context, command)
        } else {
            // Whatever result the superclass returns for the error command is returned to the
            // caller as the batch outcome.
            super.executeInBatch(context, commandIsNotAvailable)
        }
    }

    private fun isGuest(editor: Editor? = null): Boolean {
        // The editor's owning client wins. ClientId.current is used when there is no editor, or
        // when the editor yields no client id.
        val clientId = editor?.let { ClientEditorManager.getClientId(it) } ?: ClientId.current
        // A client with no app session counts as a non-guest, so its commands run unfiltered.
        return ClientSessionsManager.getAppSession(clientId)?.isGuest ?: false
    }

    companion object {
        // Strings are kept encoded and decoded lazily on first use.
        private val encryptedStrings: Array<String?>
        /**
         * Holds the same number of slots as encryptedStrings. A slot stays null until
         * decryptString first asks for it.
         */
        private val decryptedStrings: Array<String?>

        init {
            // decryptString indexes this array directly, so any slot it computes must be below 11
            // or the lookup throws.
            val strings = arrayOfNulls<String>(11)
            var count = 0
            // The returned count is passed into the next call, so the second batch of chunks is
            // stored after the first batch's entries.
            count = unpackChunks("", '\u001a'.code, 66, strings, count)
            unpackChunks("", '\u0013'.code, 1, strings, count)
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(11)
        }

        // Splits length-prefixed chunks out of the data and removes the first encoding layer.
        private fun unpackChunks(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            var count = start
            // Only the first chunk's length comes from the argument. Each later length is read
            // from the single char just before that chunk.
            var length = firstLength
            var offset = 0
            while (true) {
                val chars = data.substring(offset, offset + length).toCharArray()
                for (j in chars.indices) {
                    // j restarts at 0 for every chunk, so the seven-step key cycle realigns at
                    // each chunk boundary and is combined with the per-call key.
                    chars[j] = (chars[j].code xor (key xor chunkKey(j % 7))).toChar()
                }
                target[count++] = String(chars).intern()
                offset += length
                // Reaching the end right after a chunk ends the loop, so no length char is read
                // past the data.
                if (offset >= data.length) {
                    return count
                }
                // A length char is one UTF-16 unit, so one chunk can hold at most 65535 chars.
                length = data[offset].code
                offset++
            }
        }

        /**
         * Gives the repeating per-position key for j % 7. Positions 0 to 5 are listed and position
         * 6 takes the else value.
         */
        private fun chunkKey(position: Int): Int = when (position) {
            0 -> 70
            1 -> 36
            2 -> 81
            3 -> 63
            4 -> 65
            5 -> 98
            else -> 94
        }

        private fun decryptString(index: Int, key: Int, seed: Int): String {
            // All three arguments are XORed and then masked to 16 bits. Different index and seed
            // pairs can therefore select the same slot.
            val slot = (index xor seed xor 0x193e) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // Only the first char's low byte chooses the shift, and the result is a lookup
                // value between 0 and 255.
                val shift = substitution(chars[0].code and 0xff)
                val mixedKey = key xor seed
                // Subtracting the shift can go negative. For example, a low byte of 10 and a shift
                // of 30 give -20, and adding 256 makes 236, which keeps the key within one byte.
                var evenKey = (mixedKey and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd-position key starts from the second byte of mixedKey and is wrapped into
                // 0 to 255 the same way.
                var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions each keep their own key. Decoding must run from the
                // start, because each key depends on every earlier char of the same parity.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by three, so 1 becomes 32, then mixes in the
                        // char just decoded.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Once stored, later calls with this slot skip decoding and return the same
                // interned string.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }

        /**
         * Fixed byte lookup used only for the shift. Inputs 0 to 254 are listed, and 255, like any
         * other value, falls to the else branch.
         */
        private fun substitution(value: Int): Int = when (value) {
            0 -> 26; 1 -> 6; 2 -> 148; 3 -> 206; 4 -> 124; 5 -> 51; 6 -> 117; 7 -> 89
            8 -> 5; 9 -> 227; 10 -> 164; 11 -> 190; 12 -> 233; 13 -> 55; 14 -> 187; 15 -> 209
            16 -> 40; 17 -> 137; 18 -> 64; 19 -> 115; 20 -> 113; 21 -> 238; 22 -> 121; 23 -> 112
            24 -> 131; 25 -> 162; 26 -> 228; 27 -> 13; 28 -> 218; 29 -> 236; 30 -> 126; 31 -> 163
            32 -> 189; 33 -> 35; 34 -> 175; 35 -> 195; 36 -> 36; 37 -> 28; 38 -> 95; 39 -> 225
            40 -> 0; 41 -> 202; 42 -> 104; 43 -> 43; 44 -> 219; 45 -> 92; 46 -> 91; 47 -> 194
            48 -> 125; 49 -> 240; 50 -> 239; 51 -> 71; 52 -> 44; 53 -> 20; 54 -> 24; 55 -> 230
            56 -> 79; 57 -> 16; 58 -> 23; 59 -> 10; 60 -> 192; 61 -> 193; 62 -> 180; 63 -> 42
            64 -> 150; 65 -> 45; 66 -> 147; 67 -> 255; 68 -> 33; 69 -> 32; 70 -> 110; 71 -> 68
            72 -> 87; 73 -> 81; 74 -> 90; 75 -> 101; 76 -> 251; 77 -> 94; 78 -> 208; 79 -> 216
            80 -> 4; 81 -> 109; 82 -> 119; 83 -> 217; 84 -> 99; 85 -> 210; 86 -> 41; 87 -> 199
            88 -> 74; 89 -> 107; 90 -> 49; 91 -> 178; 92 -> 93; 93 -> 138; 94 -> 85; 95 -> 54
            96 -> 27; 97 -> 14; 98 -> 83; 99 -> 249; 100 -> 155; 101 -> 3; 102 -> 151; 103 -> 176
            104 -> 31; 105 -> 183; 106 -> 127; 107 -> 174; 108 -> 8; 109 -> 184; 110 -> 188; 111 -> 135
            112 -> 223; 113 -> 63; 114 -> 224; 115 -> 102; 116 -> 207; 117 -> 144; 118 -> 61; 119 -> 156
            120 -> 53; 121 -> 129; 122 -> 200; 123 -> 123; 124 -> 133; 125 -> 75; 126 -> 191; 127 -> 179
            128 -> 170; 129 -> 18; 130 -> 66; 131 -> 229; 132 -> 237; 133 -> 141; 134 -> 108; 135 -> 231
            136 -> 196; 137 -> 246; 138 -> 220; 139 -> 166; 140 -> 213; 141 -> 198; 142 -> 153; 143 -> 30
            144 -> 65; 145 -> 197; 146 -> 186; 147 -> 103; 148 -> 1; 149 -> 205; 150 -> 88; 151 -> 120
            152 -> 244; 153 -> 73; 154 -> 128; 155 -> 17; 156 -> 145; 157 -> 157; 158 -> 204; 159 -> 58
            160 -> 250; 161 -> 167; 162 -> 25; 163 -> 130; 164 -> 46; 165 -> 235; 166 -> 248; 167 -> 62
            168 -> 50; 169 -> 84; 170 -> 114; 171 -> 97; 172 -> 136; 173 -> 232; 174 -> 39; 175 -> 96
            176 -> 139; 177 -> 29; 178 -> 152; 179 -> 142; 180 -> 252; 181 -> 243; 182 -> 203; 183 -> 77
            184 -> 132; 185 -> 146; 186 -> 116; 187 -> 52; 188 -> 105; 189 -> 78; 190 -> 56; 191 -> 70
            192 -> 122; 193 -> 171; 194 -> 211; 195 -> 21; 196 -> 86; 197 -> 221; 198 -> 48; 199 -> 37
            200 -> 15; 201 -> 2; 202 -> 7; 203 -> 76; 204 -> 59; 205 -> 226; 206 -> 242; 207 -> 149
            208 -> 38; 209 -> 245; 210 -> 47; 211 -> 72; 212 -> 143; 213 -> 159; 214 -> 158; 215 -> 253
            216 -> 160; 217 -> 12; 218 -> 214; 219 -> 98; 220 -> 165; 221 -> 82; 222 -> 60; 223 -> 19
            224 -> 177; 225 -> 67; 226 -> 80; 227 -> 181; 228 -> 9; 229 -> 241; 230 -> 173; 231 -> 100
            232 -> 222; 233 -> 168; 234 -> 118; 235 -> 106; 236 -> 111; 237 -> 182; 238 -> 169; 239 -> 201
            240 -> 140; 241 -> 154; 242 -> 11; 243 -> 57; 244 -> 134; 245 -> 215; 246 -> 185; 247 -> 254
            248 -> 247; 249 -> 22; 250 -> 69; 251 -> 161; 252 -> 234; 253 -> 212; 254 -> 34
            else -> 172
        }
    }
}
