/*
 * Builds the dialog that asks the user how to answer an SSH authentication request from a local
 * process. It shows the requester's pid and executable, offers a choice between the local agent
 * and a specified key file, a provide-access type, and a read-only command line that can be shown
 * or hidden. The UI-DSL panel is bound to AuthDialogState properties, and edits reach the state
 * only when applyChangesToState calls DialogPanel.apply. One AtomicProperty drives both the link
 * text and the command-line visibility. Every user-visible text is a PlatformFrontendSplitBundle
 * key that the companion's decrypt restores from a table built once in the companion init.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bind
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.BorderLayout
import java.awt.Dimension
import java.awt.Window
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities
import kotlin.io.path.exists

/**
 * A DialogBuilder whose center panel wraps the bound DSL panel; coroutineScope is used only to
 * fill the key-path hint off the EDT.
 */
internal class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {
  /**
   * Starts false, so the command line is hidden until the link is clicked.
   */
  private val commandLineVisible = AtomicProperty(false)
  /**
   * Kept so applyChangesToState can push edits into authDialogState; the panel given to
   * setCenterPanel is a wrapper around it.
   */
  private val dialogPanel: DialogPanel

  init {
    // Long.toInt keeps the low 32 bits of the literal; the three decrypt calls below share this
    // key.
    val key = 91262293611273L.toInt()

    // The wrapper goes to the builder and the inner DSL panel is kept for apply, so both must come
    // out of the same call.
    val (panel, dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    this.dialogPanel = dialogPanel
    setCenterPanel(panel)

    addCancelAction().setText(PlatformFrontendSplitBundle.message(decrypt(1466411160 + 30914, 1466411160 + 34956, key)))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decrypt(1466411160 + 30917, 1466411160 + 46717, key)))
    setTitle(PlatformFrontendSplitBundle.message(decrypt(1466411160 + 30916, 1466411160 + 27081, key)))
  }

  /**
   * Writes keyPath, forwardingType and provideAccessType back from the components; until this
   * runs, authDialogState is unchanged.
   */
  fun applyChangesToState(): Unit = dialogPanel.apply()

  /**
   * Returns the wrapper (DSL panel plus command-line scroll pane) first and the DSL panel second.
   */
  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState, requesterProcess: SshRequesterProcessInfo
  ): Pair<JPanel, DialogPanel> {
    val mainPanel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decrypt(1430104770 + 16658, -1430104770 - 933, 108313350134155L.toInt())))
      }

      panel {
        // A zero vertical gap keeps the pid and executable rows tight together.
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(PlatformFrontendSplitBundle.message(decrypt(1461168360 - 485, -1461168360 + 1879, 12484008744256L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.pid.toString())
          }
          row {
            comment(PlatformFrontendSplitBundle.message(decrypt(1855820130 + 24575, -1855820130 - 9850, 67356116271909L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }

      // The radio group's selected ForwardingType is bound through the trailing bind to
      // connectionParams.forwardingType.
      buttonsGroup("") {
        row {
          radioButton(
            PlatformFrontendSplitBundle.message(
              decrypt(1227994830 - 14514, 1227994830 - 39730, 123406067354714L.toInt())
            ), ForwardingType.LocalAgent
          ).gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = PlatformFrontendSplitBundle.message(decrypt(-696637050 + 35817, -696637050 + 23947, 18632264714022L.toInt()))
          }
        }
        row {
          val useSpecifiedKeyRadioButton = radioButton(
            PlatformFrontendSplitBundle.message(decrypt(-1825280820 + 1243, 1825280820 + 10603, 99030886237165L.toInt())),
            ForwardingType.SpecifiedKey,
          ).gap(RightGap.SMALL)
          // Typing a path selects the specified-key radio automatically, and validation runs only
          // while that radio is selected, so the local-agent choice is never blocked by a bad
          // path.
          val keyPathField = textFieldWithBrowseButton(
            PlatformFrontendSplitBundle.message(decrypt(-1825280820 + 1242, 1825280820 + 23190, 99030886237165L.toInt()))
          ).align(AlignX.FILL).onChanged {
            useSpecifiedKeyRadioButton.selected(true)
          }.validationOnApply { field ->
            val specifiedForwarding = useSpecifiedKeyRadioButton.component.isSelected
            // A null ValidationInfo means the input is accepted.
            if (!specifiedForwarding) return@validationOnApply null
            validateKeyPathInput(field.text, authDialogState.connectionParams.autodetectedKeyPath)
          }.bindText(authDialogState.connectionParams::keyPath)
          // Reads the detected path on Dispatchers.IO, then switches to the EDT with
          // ModalityState.any so the update can run while this modal dialog is open; if the path
          // is null or the field is not a JBTextField, no hint is set.
          coroutineScope.launch(Dispatchers.IO) {
            // Show the auto-detected key path as a hint in the empty field
            val autodetectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath ?: return@launch
            withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
              (keyPathField.component.textField as? JBTextField)?.emptyText?.setText(autodetectedKeyPath)
            }
          }
        }
      }.bind(authDialogState.connectionParams::forwardingType)

      row(PlatformFrontendSplitBundle.message(decrypt(-114161970 + 31292, -114161970 + 59803, 119945665786711L.toInt()))) {
        // Offers every ProvideAccessType entry; toNullableProperty adapts the non-null state
        // property to the nullable binding that bindItem takes.
        comboBox(ProvideAccessType.entries).align(AlignX.FILL).bindItem(authDialogState::provideAccessType.toNullableProperty())
      }.topGap(TopGap.SMALL)

      // Picks one of two bundle texts from the current visibility; it is called again on every
      // change, so the link always reflects the state.
      fun getLinkText() = if (commandLineVisible.get()) {
        PlatformFrontendSplitBundle.message(decrypt(-1563927240 + 43341, -1563927240 + 54450, 42903992186101L.toInt()))
      } else {
        PlatformFrontendSplitBundle.message(decrypt(-1563927240 + 43340, -1563796170 - 58145, 42903992186101L.toInt()))
      }

      row {
        // A click only flips the property; the afterChange listener on the link and the one on the
        // scroll pane do the updates.
        link(getLinkText()) {
          commandLineVisible.set(!commandLineVisible.get())
        }.applyToComponent {
          commandLineVisible.afterChange { this.text = getLinkText() }
        }
      }
    }

    val panel = JPanel(BorderLayout())
    // The BorderLayout constraint is itself a decrypted string.
    panel.add(mainPanel, decrypt(-1707448890 + 53666, 1707448890 - 55495, 41641415312702L.toInt()))

    // A process tree is shown without wrapping and with a horizontal scrollbar as needed; a plain
    // command line wraps at word boundaries with no horizontal scrollbar.
    val allowToWrap = requesterProcess.processTree == null
    val fullCommand = requesterProcess.processTree ?: requesterProcess.fullCommandLine

    val commandLineText = JTextArea(fullCommand).apply {
      lineWrap = allowToWrap
      wrapStyleWord = allowToWrap
      // Five rows fix the preferred height, and longer text scrolls vertically.
      rows = 5
      isEditable = false
    }
    val scrollPane = ScrollPaneFactory.createScrollPane(commandLineText, true)
    // Matches the property's starting value, so the pane is hidden at first.
    scrollPane.isVisible = commandLineVisible.get()

    // Acts only once the dialog window is showing. It then toggles the pane, revalidates, and sets
    // the window height to its new preferred height at the same width, so the window grows or
    // shrinks with the text area.
    commandLineVisible.afterChange { isVisible ->
      val window: Window? = SwingUtilities.windowForComponent(scrollPane)
      if (window == null || !window.isShowing) return@afterChange

      scrollPane.isVisible = isVisible
      scrollPane.revalidate()
      window.revalidate()

      val newHeight = window.preferredSize.height
      window.setSize(window.width, newHeight)
    }

    scrollPane.horizontalScrollBarPolicy = if (allowToWrap) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
    scrollPane.verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
    panel.add(scrollPane, decrypt(-1707448890 + 53664, 1707448890 - 62576, 41641415312702L.toInt()))
    // A -1 height leaves only the 450-pixel minimum width meaningful.
    panel.minimumSize = Dimension(450, -1)

    return panel to mainPanel
  }

  /**
   * An empty input passes when the auto-detected key exists on disk; any other input must name an
   * existing path. For example, a typed path that does not exist returns the error.
   */
  private fun validateKeyPathInput(
    inputKeyPath: String, autoDetectedKeyPath: String?,
  ): ValidationInfo? {
    // An empty input is accepted when the auto-detected key exists
    if (inputKeyPath.isEmpty() && autoDetectedKeyPath != null && Path.of(autoDetectedKeyPath).exists()) return null
    if (Path.of(inputKeyPath).exists()) return null

    return ValidationInfo(PlatformFrontendSplitBundle.message(decrypt(1709414940 + 31759, 1709414940 + 55855, 89045847483504L.toInt())))
  }

  // Encrypted string table and its lazily filled decoded counterpart
  companion object {
    /**
     * One masked entry per slot, filled in init; decrypt reads these by slot index.
     */
    private val encryptedStrings: Array<String?>
    /**
     * A cache for decrypt; each slot stays null until its first lookup.
     */
    private val decryptedStrings: Array<String?>

    init {
      // The chunk loop must yield at most 35 entries, or the count index runs past the array.
      val strings = arrayOfNulls<String>(35)
      var count = 0
      var data = ""
      var dataLength = "".length
      var chunkLength = 14
      var offset = -1
      var seed = 50
      // Each pass takes a chunk that starts after offset and unmasks it with the current block's
      // seed. The character right after the chunk gives the next chunk length. When the first
      // block is exhausted, the loop switches to the second block with seed 41, and it stops after
      // the second block is exhausted.
      while (true) {
        offset++
        strings[count++] = unmask(data.substring(offset, offset + chunkLength), seed)
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
        } else if (seed == 50) {
          // switch to the second block of the table
          data = ""
          dataLength = "".length
          // '9'.code is 57, the length of the second block's first chunk.
          chunkLength = '9'.code
          offset = -1
          seed = 41
        } else {
          break
        }
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(35)
    }

    /**
     * XORs each character with seed xor a mask that repeats every 7 positions; with seed 50 at
     * position 0, the mask gives 50 xor 61 = 15, and position 7 reuses it. The do-while needs a
     * non-empty chunk, or chars[0] throws.
     */
    private fun unmask(chunk: String, seed: Int): String {
      val chars = chunk.toCharArray()
      var position = 0
      do {
        val mask = when (position % 7) {
          0 -> 61
          1 -> 52
          2 -> 15
          3 -> 112
          4 -> 77
          5 -> 73
          else -> 123
        }
        chars[position] = (chars[position].code xor (seed xor mask)).toChar()
        position++
      } while (position < chars.size)
      return String(chars).intern()
    }

    /**
     * Maps 0–254 through a fixed table and any other input to 214; decrypt masks its argument to
     * 0–255, so only 255 reaches the else branch.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 201; 1 -> 217; 2 -> 112; 3 -> 58; 4 -> 16; 5 -> 165; 6 -> 128; 7 -> 136
      8 -> 108; 9 -> 239; 10 -> 149; 11 -> 103; 12 -> 13; 13 -> 169; 14 -> 132; 15 -> 205
      16 -> 24; 17 -> 29; 18 -> 206; 19 -> 56; 20 -> 142; 21 -> 87; 22 -> 143; 23 -> 161
      24 -> 115; 25 -> 28; 26 -> 86; 27 -> 163; 28 -> 67; 29 -> 123; 30 -> 219; 31 -> 230
      32 -> 170; 33 -> 154; 34 -> 47; 35 -> 3; 36 -> 203; 37 -> 76; 38 -> 106; 39 -> 100
      40 -> 93; 41 -> 195; 42 -> 84; 43 -> 110; 44 -> 240; 45 -> 212; 46 -> 117; 47 -> 200
      48 -> 116; 49 -> 139; 50 -> 91; 51 -> 167; 52 -> 153; 53 -> 22; 54 -> 234; 55 -> 227
      56 -> 245; 57 -> 189; 58 -> 211; 59 -> 63; 60 -> 145; 61 -> 246; 62 -> 11; 63 -> 113
      64 -> 197; 65 -> 173; 66 -> 109; 67 -> 150; 68 -> 120; 69 -> 198; 70 -> 160; 71 -> 188
      72 -> 179; 73 -> 83; 74 -> 130; 75 -> 114; 76 -> 135; 77 -> 190; 78 -> 62; 79 -> 251
      80 -> 247; 81 -> 126; 82 -> 71; 83 -> 248; 84 -> 238; 85 -> 174; 86 -> 237; 87 -> 159
      88 -> 141; 89 -> 6; 90 -> 242; 91 -> 231; 92 -> 46; 93 -> 17; 94 -> 148; 95 -> 164
      96 -> 104; 97 -> 8; 98 -> 122; 99 -> 69; 100 -> 23; 101 -> 146; 102 -> 10; 103 -> 5
      104 -> 193; 105 -> 187; 106 -> 9; 107 -> 102; 108 -> 254; 109 -> 30; 110 -> 33; 111 -> 185
      112 -> 225; 113 -> 158; 114 -> 75; 115 -> 119; 116 -> 213; 117 -> 183; 118 -> 4; 119 -> 210
      120 -> 51; 121 -> 42; 122 -> 252; 123 -> 0; 124 -> 32; 125 -> 138; 126 -> 207; 127 -> 186
      128 -> 41; 129 -> 249; 130 -> 129; 131 -> 241; 132 -> 152; 133 -> 156; 134 -> 70; 135 -> 194
      136 -> 124; 137 -> 171; 138 -> 94; 139 -> 134; 140 -> 121; 141 -> 81; 142 -> 38; 143 -> 92
      144 -> 80; 145 -> 44; 146 -> 90; 147 -> 48; 148 -> 182; 149 -> 78; 150 -> 31; 151 -> 229
      152 -> 14; 153 -> 20; 154 -> 204; 155 -> 18; 156 -> 49; 157 -> 7; 158 -> 105; 159 -> 175
      160 -> 178; 161 -> 15; 162 -> 196; 163 -> 101; 164 -> 36; 165 -> 177; 166 -> 184; 167 -> 155
      168 -> 73; 169 -> 55; 170 -> 45; 171 -> 25; 172 -> 176; 173 -> 65; 174 -> 79; 175 -> 111
      176 -> 127; 177 -> 131; 178 -> 191; 179 -> 147; 180 -> 95; 181 -> 192; 182 -> 157; 183 -> 88
      184 -> 82; 185 -> 66; 186 -> 57; 187 -> 107; 188 -> 37; 189 -> 74; 190 -> 96; 191 -> 244
      192 -> 27; 193 -> 12; 194 -> 253; 195 -> 233; 196 -> 68; 197 -> 85; 198 -> 133; 199 -> 137
      200 -> 202; 201 -> 222; 202 -> 59; 203 -> 180; 204 -> 64; 205 -> 26; 206 -> 89; 207 -> 199
      208 -> 52; 209 -> 162; 210 -> 243; 211 -> 235; 212 -> 98; 213 -> 218; 214 -> 250; 215 -> 72
      216 -> 35; 217 -> 125; 218 -> 140; 219 -> 168; 220 -> 19; 221 -> 50; 222 -> 226; 223 -> 53
      224 -> 255; 225 -> 216; 226 -> 220; 227 -> 43; 228 -> 181; 229 -> 61; 230 -> 118; 231 -> 1
      232 -> 77; 233 -> 166; 234 -> 39; 235 -> 2; 236 -> 99; 237 -> 172; 238 -> 209; 239 -> 144
      240 -> 54; 241 -> 223; 242 -> 60; 243 -> 34; 244 -> 224; 245 -> 221; 246 -> 97; 247 -> 208
      248 -> 215; 249 -> 151; 250 -> 40; 251 -> 21; 252 -> 232; 253 -> 236; 254 -> 228
      else -> 214
    }

    /**
     * The slot is the low 16 bits of id xor key xor a fixed constant and must be below 35. Shift
     * is the substituted low byte of the first character. The even and odd keys are the low and
     * second bytes of seed xor key minus shift, wrapped into 0–255, so a low byte of 10 with shift
     * 20 gives 246.
     */
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      val slot = (id xor key xor 0xffffb250.toInt()) and 0xffff
      // Each slot is decoded once; later calls for the same slot return the cached string,
      // whatever seed they pass.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = substitution(chars[0].code and 0xff)
        val mixed = seed xor key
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
            chars[position] = (chars[position].code xor evenKey).toChar()
            // (k ushr 3) or (k shl 5), masked to a byte, rotates right by 3, so 1 becomes 32; XOR
            // with the just-decoded character makes each key depend on the text before it.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // intern lets the same key be shared as one String instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
