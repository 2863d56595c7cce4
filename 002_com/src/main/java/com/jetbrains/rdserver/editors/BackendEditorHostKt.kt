/*
 * Builds the initial synchronization patch for a list of text controls in a client session. It
 * opens an accumulating session on the session's patch engine and asks each matching document
 * synchronizer to send its initial text and each editor synchronizer to send its initial caret
 * state, then builds the patch from what was accumulated. Afterwards it checks that no patch was
 * left open and closes any leftover sessions. It also queues markup state recovery for the
 * affected documents and editors on the application event queue. Log and assert messages come from
 * decryptString, which decodes entries of the table built by loadEncryptedStrings and caches each
 * result in decryptedStrings.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.rd.ide.document.DocumentSynchronizer
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine
import java.lang.invoke.MethodHandles

// Strings are kept encrypted and decrypted lazily on first use.
private val encryptedStrings: Array<String?> = loadEncryptedStrings()
/**
 * Each slot stays null until decryptString first decodes that entry, and later calls reuse the
 * cached string; the size matches the 17 entries filled by loadEncryptedStrings.
 */
private val decryptedStrings: Array<String?> = arrayOfNulls(17)

internal val LOG: Logger = Logger.getInstance(BackendEditorHost::class.java)

/**
 * Expects a non-empty id list, though the assert only runs when assertions are enabled. It returns
 * the patch built from the accumulated initial text and caret changes; any failure is logged and
 * rethrown.
 */
internal suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
  // Converting the Long keeps only its low 32 bits; the same key is passed to every decryptString
  // call in this function.
  val stringKey = 135521411330458L.toInt()
  assert(ids.isNotEmpty()) { decryptString(1986759060 - 10430, 1986759060 - 16527, stringKey) }
  LOG.warn(decryptString(1986759060 - 10429, 1986759060 - 29261, stringKey) + session.clientId +
           decryptString(1986759060 - 10432, 1986759060 - 29573, stringKey) + ids)
  val patch = try {
    val editorHost = BackendEditorHost.getInstance(session)
    val engine = getEngine(session)
    val sessionName = decryptString(1986759060 - 10431, 1986759060 - 7995, stringKey)
    engine.softAssertThereIsNoActivePatch(decryptString(1986759060 - 10434, -1986759060 + 20956, stringKey))
    // Recorded after the soft assert so that the cleanup below only closes sessions opened during
    // this call, not one that was already active.
    val hadActivePatch = engine.hasActivePatch
    val initialPatch = try {
      (engine.openAccumulatingSession(false, sessionName) as AutoCloseable).use { closeable ->
        val token = closeable as RdPatchEngine.ChangeAccumulatingSessionToken
        // `use` closes the session token even when the block throws; the AutoCloseable cast is
        // what makes `use` available here.
        val logger = Logger.getInstance(MethodHandles.lookup().lookupClass())
        // Errors while sending initial state are logged rather than thrown, so a patch is still
        // built from whatever changes were accumulated before the failure.
        runCatching {
          token.session.changeScope
          for (id in ids) {
            // Ids whose document has no synchronizer in this session are skipped; only
            // PatchEngineDocumentSynchronizer instances send initial text.
            val synchronizer = id.documentId.toSynchronizerOrNull(session) ?: continue
            (synchronizer as? PatchEngineDocumentSynchronizer)?.sendInitialTextChange()
            // Caret state is sent only for ids that have an editor synchronizer; a document-only
            // id contributes text alone.
            editorHost.tryGetSynchronizer(id)?.sendInitialCaretState()
          }
        }.getOrLogException(logger)
        // The built patch is the result of the `use` block and becomes initialPatch.
        token.session.buildPatchAndClear()
      }
    }
    catch (e: Throwable) {
      // a failed session must not leave a patch open behind it
      if (!hadActivePatch && engine.hasActivePatch) {
        Logger.getInstance(PatchEngine::class.java).error(decryptString(1986759060 - 10421, -1986759060 + 34721, stringKey))
        // Loops because sessions can be nested, and each call closes only the current one.
        while (engine.hasActivePatch) {
          engine.closeCurrentSession(decryptString(1986759060 - 10424, 1986759060 - 21632, stringKey) + sessionName)
        }
      }
      throw e
    }
    // The same leftover check also runs on the success path, so a normal return never leaves a
    // session opened by this call active.
    if (!hadActivePatch && engine.hasActivePatch) {
      Logger.getInstance(PatchEngine::class.java).error(decryptString(1986759060 - 10435, -1986759060 + 24745, stringKey))
      while (engine.hasActivePatch) {
        engine.closeCurrentSession(decryptString(1986759060 - 10422, -1986759060 + 28750, stringKey) + sessionName)
      }
    }

    // окей, кажется, что это UI thread
    application.invokeLater {
      // The session may be disposed before the queued block runs; in that case recovery is
      // skipped.
      if (session.isDisposed) return@invokeLater

      // Sets ensure that a document or editor shared by several ids is recovered only once.
      val editors = HashSet<Editor>()
      val documents = HashSet<Document>()

      for (id in ids) {

        val synchronizer: DocumentSynchronizer = id.documentId.toSynchronizerOrNull(session) ?: continue // not our document
        documents.add(synchronizer.document)

        // A document is still recovered even when no editor is attached to the id.
        val editor = editorHost.tryGetSynchronizer(id)?.editor ?: continue
        editors.add(editor)
      }

      val markupHost = BackendMarkupHost.getInstance(session)
      // Document contributors are looked up once per project session, because contributors are
      // keyed by project.
      for (document in documents) {
        for (clientProjectSession in session.projectSessions) {
          val contributor = markupHost.getContributor(document, clientProjectSession.project)
          contributor?.recoverMarkupState()
        }
      }
      for (editor in editors) {
        markupHost.getContributor(editor)?.recoverMarkupState()
      }
    }
    initialPatch
  }
  catch (e: Throwable) {
    // Logs the failure and rethrows, so callers see the original exception.
    LOG.warn(decryptString(1986759060 - 10426, -1986759060 + 14610, stringKey))
    throw e
  }
  LOG.warn(decryptString(1986759060 - 10423, 1986759060 - 5974, stringKey))
  return patch
}

/**
 * Fills the table by walking a data string in chunks. The first chunk has a fixed length, and each
 * later chunk is preceded by one char holding its length; the offset++ at the top of the loop
 * steps past that char. Every chunk char is XORed with chunkKey xor chunkMask(index % 7). After
 * the first data string ends, a second pass runs with its own first length and key, then the
 * filled array is returned.
 */
private fun loadEncryptedStrings(): Array<String?> {
  val strings = arrayOfNulls<String>(17)
  var count = 0
  var data = ""
  var dataLength = data.length
  var chunkLength = 27
  var offset = -1
  var chunkKey = 120
  var secondPart = false
  while (true) {
    offset++
    val chars = data.substring(offset, offset + chunkLength).toCharArray()
    var index = 0
    do {
      chars[index] = Char(chars[index].code xor (chunkKey xor chunkMask(index % 7)))
      index++
    }
    while (index < chars.size)
    strings[count++] = String(chars).intern()
    offset += chunkLength
    if (offset < dataLength) {
      chunkLength = data[offset].code
      continue
    }
    // The flag limits the walk to two passes.
    if (secondPart) return strings
    data = ""
    dataLength = data.length
    chunkLength = 13
    offset = -1
    chunkKey = 117
    secondPart = true
  }
}

/**
 * Indexes 0 to 5 get listed values, and index 6, the last position produced by index % 7, falls to
 * the default.
 */
private fun chunkMask(position: Int): Int = when (position) {
  0 -> 73
  1 -> 79
  2 -> 110
  3 -> 34
  4 -> 67
  5 -> 59
  else -> 35
}

/**
 * The slot is the low 16 bits of index xor key xor a constant. The low byte of the first char goes
 * through substitution to give a shift. Two byte keys come from the low and second bytes of salt
 * xor key minus that shift, wrapped into 0..255; for example, a byte of 10 with a shift of 30
 * gives -20 + 256 = 236. Even positions use one key and odd positions the other.
 */
private fun decryptString(index: Int, salt: Int, key: Int): String {
  val slot = (index xor key xor 0xffff914c.toInt()) and 0xffff
  if (decryptedStrings[slot] == null) {
    val chars = encryptedStrings[slot]!!.toCharArray()
    val shift = substitution(chars[0].code and 0xff)
    val mixed = salt xor key
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (position in chars.indices) {
      if (position % 2 == 0) {
        chars[position] = Char(chars[position].code xor evenKey)
        // The key is rotated right by 3 within 8 bits and mixed with the char just decoded, so
        // chars must be decoded strictly in order.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
      }
      else {
        chars[position] = Char(chars[position].code xor oddKey)
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
      }
    }
    // Because the result is cached, only the salt from the first call for a slot has any effect.
    decryptedStrings[slot] = String(chars).intern()
  }
  return decryptedStrings[slot]!!
}

/**
 * Maps a byte value to another byte; decryptString passes values in 0..255, and 255 is covered by
 * the default branch.
 */
private fun substitution(value: Int): Int = when (value) {
  0 -> 156
  1 -> 164
  2 -> 95
  3 -> 100
  4 -> 154
  5 -> 147
  6 -> 10
  7 -> 223
  8 -> 229
  9 -> 210
  10 -> 121
  11 -> 144
  12 -> 185
  13 -> 54
  14 -> 65
  15 -> 83
  16 -> 48
  17 -> 152
  18 -> 224
  19 -> 59
  20 -> 216
  21 -> 60
  22 -> 38
  23 -> 140
  24 -> 6
  25 -> 174
  26 -> 198
  27 -> 205
  28 -> 219
  29 -> 44
  30 -> 45
  31 -> 76
  32 -> 104
  33 -> 148
  34 -> 199
  35 -> 228
  36 -> 194
  37 -> 46
  38 -> 221
  39 -> 92
  40 -> 34
  41 -> 218
  42 -> 204
  43 -> 79
  44 -> 173
  45 -> 55
  46 -> 226
  47 -> 49
  48 -> 27
  49 -> 82
  50 -> 26
  51 -> 85
  52 -> 211
  53 -> 155
  54 -> 165
  55 -> 99
  56 -> 72
  57 -> 160
  58 -> 69
  59 -> 133
  60 -> 1
  61 -> 102
  62 -> 107
  63 -> 251
  64 -> 181
  65 -> 58
  66 -> 232
  67 -> 131
  68 -> 66
  69 -> 37
  70 -> 202
  71 -> 105
  72 -> 53
  73 -> 97
  74 -> 230
  75 -> 63
  76 -> 16
  77 -> 87
  78 -> 178
  79 -> 236
  80 -> 0
  81 -> 176
  82 -> 183
  83 -> 177
  84 -> 195
  85 -> 231
  86 -> 201
  87 -> 13
  88 -> 250
  89 -> 220
  90 -> 119
  91 -> 159
  92 -> 150
  93 -> 247
  94 -> 20
  95 -> 240
  96 -> 151
  97 -> 158
  98 -> 167
  99 -> 203
  100 -> 78
  101 -> 200
  102 -> 161
  103 -> 71
  104 -> 248
  105 -> 233
  106 -> 12
  107 -> 108
  108 -> 96
  109 -> 91
  110 -> 222
  111 -> 17
  112 -> 182
  113 -> 206
  114 -> 188
  115 -> 61
  116 -> 245
  117 -> 21
  118 -> 80
  119 -> 15
  120 -> 29
  121 -> 197
  122 -> 130
  123 -> 52
  124 -> 135
  125 -> 51
  126 -> 170
  127 -> 70
  128 -> 41
  129 -> 86
  130 -> 7
  131 -> 189
  132 -> 9
  133 -> 239
  134 -> 254
  135 -> 57
  136 -> 28
  137 -> 172
  138 -> 255
  139 -> 235
  140 -> 143
  141 -> 242
  142 -> 214
  143 -> 25
  144 -> 42
  145 -> 73
  146 -> 225
  147 -> 39
  148 -> 8
  149 -> 215
  150 -> 109
  151 -> 98
  152 -> 64
  153 -> 50
  154 -> 126
  155 -> 103
  156 -> 23
  157 -> 40
  158 -> 77
  159 -> 90
  160 -> 145
  161 -> 146
  162 -> 241
  163 -> 19
  164 -> 56
  165 -> 93
  166 -> 128
  167 -> 67
  168 -> 209
  169 -> 116
  170 -> 124
  171 -> 244
  172 -> 62
  173 -> 249
  174 -> 153
  175 -> 234
  176 -> 89
  177 -> 171
  178 -> 190
  179 -> 166
  180 -> 157
  181 -> 94
  182 -> 106
  183 -> 81
  184 -> 35
  185 -> 132
  186 -> 169
  187 -> 142
  188 -> 136
  189 -> 14
  190 -> 112
  191 -> 129
  192 -> 168
  193 -> 125
  194 -> 3
  195 -> 4
  196 -> 175
  197 -> 193
  198 -> 117
  199 -> 212
  200 -> 101
  201 -> 137
  202 -> 127
  203 -> 68
  204 -> 243
  205 -> 208
  206 -> 24
  207 -> 30
  208 -> 163
  209 -> 18
  210 -> 227
  211 -> 207
  212 -> 192
  213 -> 186
  214 -> 111
  215 -> 162
  216 -> 11
  217 -> 122
  218 -> 43
  219 -> 134
  220 -> 114
  221 -> 120
  222 -> 5
  223 -> 113
  224 -> 138
  225 -> 179
  226 -> 253
  227 -> 196
  228 -> 88
  229 -> 246
  230 -> 191
  231 -> 187
  232 -> 139
  233 -> 47
  234 -> 31
  235 -> 238
  236 -> 213
  237 -> 110
  238 -> 115
  239 -> 84
  240 -> 141
  241 -> 74
  242 -> 123
  243 -> 2
  244 -> 32
  245 -> 75
  246 -> 180
  247 -> 184
  248 -> 149
  249 -> 217
  250 -> 252
  251 -> 22
  252 -> 36
  253 -> 118
  254 -> 33
  else -> 237
}
