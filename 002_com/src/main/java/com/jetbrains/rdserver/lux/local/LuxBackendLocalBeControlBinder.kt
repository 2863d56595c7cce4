/*
 * Decides which Swing components of a window can be turned into model-backed controls, and binds
 * them. accept tests a component against ordered rules and returns ACCEPT_SKIP_SUBTREE or
 * DO_NOT_ACCEPT. Editors face extra checks on their kind, their window and their parent chain.
 * bind converts a component to a model under the caller's lifetime, suppresses local painting of
 * its editors for that same lifetime, and returns the model in LxLocalBeControl together with a
 * host component. Log messages come from a companion table that is decoded on first use and
 * cached.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

/**
 * Instances keep no state of their own; the only shared state is the companion's decode cache.
 */
class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {

  companion object {
    // Packed message table, unpacked once and decoded lazily per entry
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Has the same 15 slots as encodedStrings; a null slot means that entry has not been decoded
     * yet.
     */
    private val decodedStrings = arrayOfNulls<String>(15)

    private val logger = logger<LuxBackendLocalBeControlBinder>()

    /**
     * Fills the 15 slots in two passes: the first call writes from slot 0 and returns the next
     * free slot, which becomes the start of the second call, so the two blobs land back to back.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(15)
      val count = unpackInto(strings, 0, "", 14, 87)
      unpackInto(strings, count, "", 2, 98)
      return strings
    }

    // Each packed blob is a run of chunks; every chunk after the first is prefixed by its length
    private fun unpackInto(target: Array<String?>, start: Int, packed: String, firstLength: Int, seed: Int): Int {
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // Each character is XORed with the seed mixed with chunkKey of its position modulo 7, so
          // the key pattern repeats every seven characters.
          chars[i] = (chars[i].code xor (seed xor chunkKey(i % 7))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Returns the index after the last slot written, which unpackStrings uses as the next
        // start.
        if (position >= packed.length) return count
        // The character after a chunk holds the next chunk's length; the increment at the top of
        // the loop then steps past it.
        length = packed[position].code
      }
    }

    /**
     * Key schedule cycled per character position; slot 6 and any other value fall to else.
     */
    private fun chunkKey(slot: Int): Int = when (slot) {
      0 -> 44
      1 -> 79
      2 -> 116
      3 -> 114
      4 -> 116
      5 -> 14
      else -> 109
    }

    // Decodes one entry of the message table and caches the result
    private fun decodeString(id: Int, key: Int, salt: Int): String {
      // Both id and salt are mixed with a fixed constant to give the table index; the mask keeps
      // it within 0..65535, but it must land in 0..14 or the array access throws.
      val index = (id xor salt xor 0x3202) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first stored character selects, through charKey, an offset
        // subtracted from both stream keys.
        val offset = charKey(chars[0].code and 0xff)
        val mixed = key xor salt
        // The low byte of key xor salt seeds even positions and the next byte seeds odd ones;
        // adding 256 wraps a negative result into 0..255, e.g. 10 minus an offset of 30 gives -20,
        // stored as 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the key is rotated right by three bits within a byte (0x01
            // becomes 0x20) and mixed with the decoded character, so each output depends on all
            // earlier characters of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Later calls with the same id and salt return this cached instance without decoding
        // again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Maps each byte value to an offset; any code outside 0..254 falls to else.
     */
    private fun charKey(code: Int): Int = when (code) {
      0 -> 199
      1 -> 231
      2 -> 178
      3 -> 176
      4 -> 11
      5 -> 4
      6 -> 46
      7 -> 8
      8 -> 217
      9 -> 29
      10 -> 211
      11 -> 164
      12 -> 79
      13 -> 81
      14 -> 60
      15 -> 223
      16 -> 122
      17 -> 92
      18 -> 116
      19 -> 107
      20 -> 219
      21 -> 202
      22 -> 84
      23 -> 149
      24 -> 242
      25 -> 70
      26 -> 144
      27 -> 125
      28 -> 121
      29 -> 44
      30 -> 220
      31 -> 168
      32 -> 151
      33 -> 171
      34 -> 216
      35 -> 26
      36 -> 49
      37 -> 166
      38 -> 214
      39 -> 10
      40 -> 112
      41 -> 181
      42 -> 101
      43 -> 251
      44 -> 27
      45 -> 103
      46 -> 3
      47 -> 1
      48 -> 238
      49 -> 139
      50 -> 213
      51 -> 237
      52 -> 93
      53 -> 37
      54 -> 74
      55 -> 196
      56 -> 235
      57 -> 113
      58 -> 54
      59 -> 206
      60 -> 186
      61 -> 228
      62 -> 5
      63 -> 33
      64 -> 76
      65 -> 115
      66 -> 241
      67 -> 124
      68 -> 31
      69 -> 25
      70 -> 42
      71 -> 87
      72 -> 136
      73 -> 138
      74 -> 205
      75 -> 240
      76 -> 225
      77 -> 30
      78 -> 120
      79 -> 23
      80 -> 117
      81 -> 56
      82 -> 210
      83 -> 53
      84 -> 82
      85 -> 244
      86 -> 128
      87 -> 233
      88 -> 234
      89 -> 209
      90 -> 88
      91 -> 229
      92 -> 21
      93 -> 159
      94 -> 63
      95 -> 182
      96 -> 18
      97 -> 173
      98 -> 57
      99 -> 2
      100 -> 126
      101 -> 153
      102 -> 150
      103 -> 160
      104 -> 127
      105 -> 132
      106 -> 52
      107 -> 134
      108 -> 100
      109 -> 245
      110 -> 55
      111 -> 6
      112 -> 145
      113 -> 77
      114 -> 167
      115 -> 64
      116 -> 67
      117 -> 22
      118 -> 226
      119 -> 28
      120 -> 143
      121 -> 252
      122 -> 14
      123 -> 68
      124 -> 19
      125 -> 99
      126 -> 96
      127 -> 169
      128 -> 221
      129 -> 80
      130 -> 66
      131 -> 184
      132 -> 191
      133 -> 200
      134 -> 174
      135 -> 119
      136 -> 71
      137 -> 212
      138 -> 162
      139 -> 58
      140 -> 152
      141 -> 155
      142 -> 183
      143 -> 12
      144 -> 7
      145 -> 179
      146 -> 189
      147 -> 249
      148 -> 239
      149 -> 158
      150 -> 91
      151 -> 45
      152 -> 195
      153 -> 62
      154 -> 188
      155 -> 129
      156 -> 250
      157 -> 9
      158 -> 140
      159 -> 146
      160 -> 118
      161 -> 59
      162 -> 94
      163 -> 61
      164 -> 73
      165 -> 177
      166 -> 190
      167 -> 215
      168 -> 85
      169 -> 222
      170 -> 193
      171 -> 247
      172 -> 142
      173 -> 165
      174 -> 90
      175 -> 147
      176 -> 36
      177 -> 208
      178 -> 97
      179 -> 207
      180 -> 34
      181 -> 15
      182 -> 154
      183 -> 236
      184 -> 187
      185 -> 35
      186 -> 255
      187 -> 194
      188 -> 137
      189 -> 175
      190 -> 131
      191 -> 47
      192 -> 110
      193 -> 224
      194 -> 41
      195 -> 111
      196 -> 227
      197 -> 32
      198 -> 192
      199 -> 204
      200 -> 24
      201 -> 105
      202 -> 38
      203 -> 72
      204 -> 148
      205 -> 156
      206 -> 197
      207 -> 40
      208 -> 180
      209 -> 20
      210 -> 232
      211 -> 201
      212 -> 69
      213 -> 0
      214 -> 48
      215 -> 16
      216 -> 254
      217 -> 172
      218 -> 108
      219 -> 253
      220 -> 65
      221 -> 114
      222 -> 246
      223 -> 95
      224 -> 157
      225 -> 75
      226 -> 248
      227 -> 170
      228 -> 109
      229 -> 98
      230 -> 86
      231 -> 39
      232 -> 13
      233 -> 104
      234 -> 83
      235 -> 133
      236 -> 130
      237 -> 230
      238 -> 89
      239 -> 102
      240 -> 163
      241 -> 135
      242 -> 161
      243 -> 141
      244 -> 17
      245 -> 51
      246 -> 123
      247 -> 43
      248 -> 218
      249 -> 198
      250 -> 50
      251 -> 106
      252 -> 243
      253 -> 78
      254 -> 185
      else -> 203
    }
  }

  /**
   * Each check returns false early, so only an editor that passes all of them is accepted.
   */
  private fun shouldAcceptEditor(editorComponent: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = editorComponent.editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) {
      return false
    }
    if (editor.editorKind == EditorKind.DIFF) {
      return false
    }

    // Editors of the settings host window are not accepted
    if (adapter.window.let { it as? RootPaneContainer }?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true)
      return false

    // A modal dialog anywhere in the owner chain rules the editor out.
    if (isWindowOrItsAncestorModal(adapter.window)) return false
    // Walks up from editor.component, the editor's outer component, so an editor nested inside
    // some further JScrollPane is rejected.
    if (isInsideScrollPane(editorComponent.editor.component)) return false

    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean = !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)

  /**
   * True when any component on the parent chain up to the root is a JScrollPane.
   */
  private fun isInsideScrollPane(component: Component) =
    TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }

  /**
   * Rules are tried in order, so a component marked well controllable is accepted even when it is
   * a console or editor that its own check would reject.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior = when {
    RemoteTransferUIManager.isWellBeControlizable(component) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    component is ConsoleViewImpl && shouldAcceptComponent(component) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    component is EditorComponentImpl && shouldAcceptEditor(component, adapter) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    component is JBCefBrowser.MyPanel -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    else -> LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
  }

  /**
   * Returns null after logging an error when the adapter has no session, because the conversion
   * options need one.
   */
  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session = adapter.session
    if (session == null) {
      logger.error(decodeString(1584374160 + 42049, 1584374160 + 40794, 64245705242580L.toInt()) + adapter)
      return null
    }

    val beConversionContext = TrackOptions(session, conversionContext = BeConversionContext.LUX)
    // The model is tied to the binding lifetime.
    val beComponent = component.toBeModel(beConversionContext, lifetime)

    // Suppression uses the same lifetime, so local painting resumes when the binding ends.
    suppressPainting(component, lifetime)

    // For editors the host reported is the editor's scroll pane rather than the inner component.
    val hostComponent = component.getHostComponent()
    return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(beComponent), hostComponent)
  }

  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    // Branches are exclusive; LanguageConsoleImpl is tested before ConsoleViewImpl so that, if it
    // matches both, both of its editors are suppressed.
    if (component is EditorComponentImpl) {
      suppressEditorPainting(component.editor, lifetime)
    }
    else if (component is LanguageConsoleImpl) {
      // The casts throw ClassCastException if either editor is not an EditorImpl.
      suppressEditorPainting(component.editor as EditorImpl, lifetime)
      suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
    }
    else if (component is ConsoleViewImpl) {
      suppressEditorPainting(component.editor as EditorImpl, lifetime)
    }
    else if (component is JBCefBrowser.MyPanel) {
      // Nothing to suppress for JCEF panels
    }
    else if(!RemoteTransferUIManager.isPaintedQuickly(component)) {
      // Other components get no suppression; a warning is logged only for those not marked as
      // painted quickly.
      logger.warn(decodeString(-2112061980 + 10206, 2112061980 - 33211, 93933117675467L.toInt()) + component)
    }
  }

  // Painting stays suppressed while the lifetime is alive
  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // The first block runs now and the second when the lifetime ends; on an already terminated
    // lifetime neither runs and the editor is left unchanged.
    lifetime.bracketIfAlive(
      { editor.suppressPainting(true) },
      { editor.suppressPainting(false) }
    )
  }

  private fun JComponent.getHostComponent(): JComponent =
    if (this is EditorComponentImpl) this.editor.scrollPane else this

  /**
   * Recurses through owners and returns true at the first modal Dialog; a window with no owner
   * ends the search with false.
   */
  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal) return true
    return window.owner?.let { isWindowOrItsAncestorModal(it) } == true
  }
}
