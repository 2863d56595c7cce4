/*
 * Builds the remote Alt+Enter popup menu model from a cached set of intention actions, then
 * answers the client's execute, preview and submenu-expand requests against that model. Each
 * supported action becomes an RdPopupMenuModelItem with a fresh id from idCounter. The id is
 * recorded in itemsById and actionsById, so a later request that carries only an id can be
 * resolved back to its action. Submenus are built on demand from an item's option actions when the
 * client expands it, and they add more ids to the same maps. The companion holds a string table
 * used by the log messages; it is filled once on class init, and each entry is decoded and cached
 * on first lookup.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import javax.swing.Icon

/**
 * Each instance serves one editor in one client project session. The two id maps grow with every
 * model and submenu built, and this class never clears them.
 */
class AltEnterMenu(
  private val session: ClientProjectSession,
  private val editor: Editor,
) {

  /**
   * Filled only for top-level items. previewItem reads fixOffset from it and expandSubmenu reads
   * optionActions from it. Nested items are absent, so they cannot be expanded and their preview
   * uses a fix offset of -1.
   */
  private val itemsById = mutableMapOf<Int, IntentionActionWithTextCaching>()
  /**
   * Maps every issued id, top-level or nested, to the action that executeItem and previewItem run.
   */
  private val actionsById = mutableMapOf<Int, IntentionAction>()

  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)
    // Items are converted before any handler is wired, so every id the client can send already has
    // entries in the maps.
    model.items.set(RdPopupMenuModelItems(convertItems(cachedIntentions, session), 0, 0))

    model.executeItem.setSuspendPreserveClientId { lt, id ->
      executeItem(lt, id)
    }

    model.previewItem.setSuspendPreserveClientId { lt, id ->
      previewItem(lt, id)
    }

    // Runs for each non-null expand request while the lifetime is alive. The request names the
    // expanded item by the id issued in convertItem.
    model.expandSubmenu.viewNotNull(lifetime) { _, expandRequest ->
      val item = itemsById[expandRequest.expandedItem]
      // Ids issued for nested items are never put in itemsById, so such a request only logs and
      // leaves the submenu unset.
      if (item == null) {
        LOG.debug(decryptString(-884853570 - -27270, 884853570 - 25812, 45806711036434L.toInt()) + expandRequest.expandedItem)
        return@viewNotNull
      }
      LOG.debug(decryptString(-884853570 - -27292, -884853570 - -30801, 45806711036434L.toInt()) + expandRequest.expandedItem)
      val submenuModel = RdPopupSubmenuModel(null, true, true)
      submenuModel.items.set(RdPopupMenuModelItems(convertItems(item.optionActions, session), 0, 0))

      // Only execution is wired on the submenu; no preview handler is attached to nested items
      // here.
      submenuModel.executeItem.setSuspendPreserveClientId { lt, id ->
        executeItem(lt, id)
      }

      // The submenu is marked prepared before it is published into the request, so the client
      // receives it complete.
      submenuModel.isPrepared.set(true)
      expandRequest.submenu.set(submenuModel)
    }

    // Set last, after items and all handlers are in place.
    model.isPrepared.set(true)

    return model
  }

  /**
   * Returns true when the id is unknown or the lifetime, project or editor is gone, so those cases
   * count as handled. Returns false when the action cannot run in dumb mode or no PSI file is
   * found. Otherwise it returns the result of running the action under the UI interaction marker.
   */
  private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
    val action = actionsById[id] ?: return true
    // Hints are hidden before any check, so even a stale request clears them.
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) return true
    if (session.project.isDisposed) return true
    if (editor.isDisposed) return true
    val dumbService = DumbService.getInstance(session.project)
    // While indexing, actions that are not usable in the current context are refused with false
    // rather than run.
    if (!dumbService.isUsableInCurrentContext(action)) return false
    // Waits until documents are committed, so the PSI file matches the editor text the action will
    // edit.
    val file: PsiFile? = constrainedReadAction(
      ReadConstraint.withDocumentsCommitted(session.project)
    ) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    }
    if (file == null) return false
    val feelLuckyUiHelper = BackendFeelLuckyUiHelper.getInstance(session.appSession)
    return feelLuckyUiHelper.executeWithUiInteractionMarker(
      IntentionActionFeelLuckyUiMarker.createToken(action)
    ) {
      // The invocation runs in a non-cancelable section, so cancelling the request cannot stop it
      // partway through a change.
      Cancellation.withNonCancelableSection().use {
        val actionName = action.text
        ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, action, actionName)
      }
    }
  }

  /**
   * Returns null in every bail-out case: unknown id, dead lifetime, disposed project or editor,
   * dumb mode, no file, or a preview with no Rd form.
   */
  private suspend fun previewItem(
    lifetime: Lifetime,
    id: Int,
  ): RdIntentionPreviewInfo? {
    val action = actionsById[id]
    if (action == null) return null
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) return null
    if (session.project.isDisposed) return null
    if (editor.isDisposed) return null
    val dumbService = DumbService.getInstance(session.project)
    if (!dumbService.isUsableInCurrentContext(action)) return null
    return constrainedReadAction(
      ReadConstraint.withDocumentsCommitted(session.project)
    ) {
      val file = PsiUtilBase.getPsiFileInEditor(editor, session.project)
        ?: return@constrainedReadAction null
      val intention = itemsById[id]
      // -1 is passed when the id has no cached wrapper, which is the case for nested items.
      val fixOffset = intention?.fixOffset ?: -1
      val previewComputable = IntentionPreviewComputable(session.project, action, file, editor, fixOffset)

      // The preview is computed synchronously inside the read action, so the PSI it reads cannot
      // change during the call.
      val previewInfo = previewComputable.call()

      val rdResult = previewInfo.toRd()
      // The class and value of an unconvertible preview are logged only when trace is enabled, so
      // the message is not built otherwise.
      if (rdResult == null && LOG.isTraceEnabled) {
        LOG.trace(
          decryptString(576052650 - 21397, 576052650 - 4685, 95240323747649L.toInt()) +
            previewInfo::class.java.simpleName +
            decryptString(576052650 - 21398, 576052650 - 1004, 95240323747649L.toInt()) +
            previewInfo
        )
      }
      rdResult
    }
  }

  /**
   * Filters allActions by session support and keeps their order. Each item gets its icon from
   * cachedIntentions and a kind from getKind.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    val cachedActions = cachedIntentions.allActions
      .filter { isSupported(it.action, session) }
    return cachedActions.map { action ->
      val icon = cachedIntentions.getIcon(action)
      convertItem(action, icon, getKind(cachedIntentions, action), session)
    }
  }

  /**
   * The checks run in order, so an action in several groups gets the first match. For example, an
   * action in both errorFixes and intentions is reported as ErrorFix.
   */
  private fun getKind(cachedIntentions: CachedIntentions, action: IntentionActionWithTextCaching) = when {
    cachedIntentions.errorFixes.contains(action) -> RdPopupMenuItemKind.ErrorFix
    cachedIntentions.inspectionFixes.contains(action) -> RdPopupMenuItemKind.InspectionFix
    cachedIntentions.intentions.contains(action) -> RdPopupMenuItemKind.Intention
    cachedIntentions.gutters.contains(action) -> RdPopupMenuItemKind.Gutter
    cachedIntentions.notifications.contains(action) -> RdPopupMenuItemKind.Notification
    else -> RdPopupMenuItemKind.Other
  }

  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    // Delegates are unwrapped first, so the wrapped action's priority is read. Actions that are
    // not PriorityAction get null.
    val priority = IntentionActionDelegate.unwrap(intention)
    if (priority !is PriorityAction) return null
    return when (priority.priority) {
      PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
      PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
      PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
      PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
      PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
    }
  }

  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    // Ids come from the shared counter, so they stay distinct across every menu and submenu built
    // while the counter keeps rising.
    val id = idCounter.incrementAndGet()
    itemsById[id] = item
    actionsById[id] = item.action
    // The option actions become this item's children. They are converted into nested items here
    // and are also used when the submenu is expanded.
    return doConvertItem(item.action, id, icon, item.optionActions, kind, session)
  }

  /**
   * Only AnAction instances can have an action id; every other intention gets null.
   */
  private fun tryGetActionId(intention: IntentionAction): String? {
    return when (intention) {
      is AnAction -> ActionManager.getInstance().getId(intention)

      else -> null
    }
  }

  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    // A controller session keeps every action. Other sessions drop RunInspectionIntention.
    if (projectSession.isController) return true

    return when (action) {
      is RunInspectionIntention -> false
      else -> true
    }
  }

  /**
   * Used for option actions. Each one is converted with an empty child list, so nesting stops one
   * level below the top.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> = intentions
    .filter { isSupported(it, session) }
    .map { convertItem(it, emptyList(), session) }

  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    // Only Iconable actions get an icon, requested with flags 0; others get null.
    val icon = (intention as? Iconable)?.getIcon(0)
    val id = idCounter.incrementAndGet()
    // Nested ids go into actionsById only, which is why they can be executed but not expanded.
    actionsById[id] = intention
    return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
  }

  private fun doConvertItem(
    intention: IntentionAction,
    itemId: Int,
    icon: Icon?,
    children: List<IntentionAction>,
    kind: RdPopupMenuItemKind,
    session: ClientProjectSession,
  ): RdPopupMenuModelItem {
    // Extra display properties are sent only for CustomizableIntentionAction; every other action
    // gets null.
    val customizableProperties = when (intention) {
      is CustomizableIntentionAction -> RdCustomizableIntentionActionProperties(
        intention.isShowIcon,
        intention.isSelectable,
        intention.isShowSubmenu,
        intention.tooltipText
      )
      else -> null
    }
    // children.isNotEmpty() tells the client the item has a submenu, and the children are
    // converted again into nested items carried with it.
    return RdPopupMenuModelItem(
      itemId,
      icon?.toModel(),
      null,
      intention.text.toRichAttributedText(),
      IntentionActionWithTextCaching.getShortcutSet(intention)?.let { shortcut ->
        val text = shortcut.getStringPresentation()
        // Only the first entry of the shortcut presentation is shown; with no shortcut or no text
        // the field is null.
        text?.firstOrNull()?.toRichAttributedText()
      },
      tryGetActionId(intention),
      null,
      null,
      false,
      true,
      children.isNotEmpty(),
      false,
      convertItems(children, session),
      kind,
      getPriority(intention),
      customizableProperties,
    )
  }

  private companion object {
    // Encrypted string table and the cache of its decoded entries
    private val encryptedStrings: Array<String?> = arrayOfNulls(20)
    /**
     * Decoded results are cached per slot, so each slot is decoded at most once.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(20)

    init {
      // decodeSegment returns the next free index, so the second segment continues the table where
      // the first ended.
      val count = decodeSegment("", 7, 110, 0)
      decodeSegment("", 31, 100, count)
    }

    // Reads length-prefixed entries; the first entry's length is given, each later one is preceded by a length char
    private fun decodeSegment(source: String, firstLength: Int, key: Int, start: Int): Int {
      // Entries are stored one after another from start. Each character is XORed with the key
      // combined with a mask that repeats every 7 positions.
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        val chars = source.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor segmentMask(i % 7))).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        offset += length
        // The loop ends once offset reaches the end of the source. Otherwise the next character
        // gives the next entry's length, and the table's 20 slots bound how many entries fit.
        if (offset >= source.length) return count
        length = source[offset].code
        offset++
      }
    }

    /**
     * Mask for position i % 7; position 6 and any other value get 29.
     */
    private fun segmentMask(position: Int): Int = when (position) {
      0 -> 41
      1 -> 70
      2 -> 35
      3 -> 79
      4 -> 126
      5 -> 119
      else -> 29
    }

    /**
     * Looks up a table entry by a slot derived from index and salt, and decodes it with two byte
     * keys taken from seed xor salt. The entry at that slot must be non-null, or the !! throws.
     */
    fun decryptString(index: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept, so the slot is always between 0 and 65535 before the array
      // lookup.
      val slot = (index xor salt xor 0xffffc546.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first character's low byte, passed through substitution, shifts both keys.
      val offset = substitution(chars[0].code and 0xff)
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - offset
      // Wraps a negative key back into 0..255; for example, -5 becomes 251.
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key comes from the second byte of the mixed value, shifted by the same
      // offset.
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        // Even and odd positions use separate keys, each evolving only from the characters it
        // decodes.
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the decoded character. For key 1: 1 ushr
          // 3 is 0 and 1 shl 5 is 32, so the rotation gives 32 before the XOR and the mask to
          // 0..255.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The result is interned and cached, so later calls for the same slot return the same
      // instance without decoding again.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }

    /**
     * Fixed byte-to-byte lookup for values 0 through 254; 255 falls to the else branch and maps to
     * 57.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 143
      1 -> 106
      2 -> 2
      3 -> 8
      4 -> 234
      5 -> 187
      6 -> 237
      7 -> 165
      8 -> 233
      9 -> 213
      10 -> 202
      11 -> 52
      12 -> 108
      13 -> 32
      14 -> 4
      15 -> 111
      16 -> 225
      17 -> 97
      18 -> 235
      19 -> 177
      20 -> 56
      21 -> 59
      22 -> 102
      23 -> 118
      24 -> 246
      25 -> 191
      26 -> 76
      27 -> 156
      28 -> 11
      29 -> 63
      30 -> 253
      31 -> 158
      32 -> 132
      33 -> 220
      34 -> 22
      35 -> 131
      36 -> 154
      37 -> 212
      38 -> 101
      39 -> 209
      40 -> 226
      41 -> 114
      42 -> 134
      43 -> 200
      44 -> 58
      45 -> 206
      46 -> 152
      47 -> 40
      48 -> 162
      49 -> 207
      50 -> 28
      51 -> 116
      52 -> 180
      53 -> 6
      54 -> 140
      55 -> 184
      56 -> 249
      57 -> 185
      58 -> 49
      59 -> 72
      60 -> 194
      61 -> 243
      62 -> 84
      63 -> 136
      64 -> 145
      65 -> 12
      66 -> 100
      67 -> 137
      68 -> 221
      69 -> 169
      70 -> 205
      71 -> 135
      72 -> 125
      73 -> 186
      74 -> 45
      75 -> 175
      76 -> 126
      77 -> 31
      78 -> 146
      79 -> 130
      80 -> 155
      81 -> 149
      82 -> 192
      83 -> 239
      84 -> 230
      85 -> 228
      86 -> 13
      87 -> 77
      88 -> 198
      89 -> 55
      90 -> 66
      91 -> 121
      92 -> 39
      93 -> 119
      94 -> 176
      95 -> 21
      96 -> 197
      97 -> 36
      98 -> 109
      99 -> 70
      100 -> 208
      101 -> 43
      102 -> 157
      103 -> 7
      104 -> 87
      105 -> 9
      106 -> 91
      107 -> 123
      108 -> 105
      109 -> 252
      110 -> 166
      111 -> 94
      112 -> 120
      113 -> 141
      114 -> 172
      115 -> 79
      116 -> 41
      117 -> 214
      118 -> 217
      119 -> 48
      120 -> 93
      121 -> 69
      122 -> 95
      123 -> 113
      124 -> 10
      125 -> 128
      126 -> 16
      127 -> 51
      128 -> 25
      129 -> 29
      130 -> 61
      131 -> 104
      132 -> 179
      133 -> 34
      134 -> 211
      135 -> 110
      136 -> 163
      137 -> 1
      138 -> 181
      139 -> 54
      140 -> 251
      141 -> 64
      142 -> 218
      143 -> 178
      144 -> 86
      145 -> 17
      146 -> 142
      147 -> 174
      148 -> 190
      149 -> 37
      150 -> 112
      151 -> 150
      152 -> 229
      153 -> 26
      154 -> 33
      155 -> 139
      156 -> 50
      157 -> 138
      158 -> 78
      159 -> 19
      160 -> 127
      161 -> 250
      162 -> 42
      163 -> 129
      164 -> 168
      165 -> 122
      166 -> 171
      167 -> 38
      168 -> 151
      169 -> 14
      170 -> 201
      171 -> 74
      172 -> 193
      173 -> 96
      174 -> 160
      175 -> 215
      176 -> 167
      177 -> 219
      178 -> 188
      179 -> 81
      180 -> 247
      181 -> 204
      182 -> 35
      183 -> 124
      184 -> 199
      185 -> 164
      186 -> 103
      187 -> 65
      188 -> 240
      189 -> 20
      190 -> 144
      191 -> 147
      192 -> 5
      193 -> 71
      194 -> 62
      195 -> 27
      196 -> 216
      197 -> 173
      198 -> 115
      199 -> 60
      200 -> 238
      201 -> 67
      202 -> 196
      203 -> 89
      204 -> 189
      205 -> 3
      206 -> 210
      207 -> 244
      208 -> 46
      209 -> 82
      210 -> 231
      211 -> 161
      212 -> 75
      213 -> 98
      214 -> 47
      215 -> 133
      216 -> 15
      217 -> 227
      218 -> 182
      219 -> 88
      220 -> 73
      221 -> 99
      222 -> 241
      223 -> 90
      224 -> 107
      225 -> 232
      226 -> 148
      227 -> 24
      228 -> 44
      229 -> 183
      230 -> 248
      231 -> 68
      232 -> 153
      233 -> 92
      234 -> 245
      235 -> 159
      236 -> 195
      237 -> 236
      238 -> 85
      239 -> 222
      240 -> 23
      241 -> 255
      242 -> 203
      243 -> 18
      244 -> 83
      245 -> 117
      246 -> 224
      247 -> 30
      248 -> 170
      249 -> 254
      250 -> 53
      251 -> 80
      252 -> 223
      253 -> 242
      254 -> 0
      else -> 57
    }
  }

}
