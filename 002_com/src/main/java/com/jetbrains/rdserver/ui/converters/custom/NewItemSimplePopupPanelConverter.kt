/*
 * Builds the remote UI model for a new-item popup panel from a depth-first walk of its Swing
 * children, taking the first converted text box and the first converted tree grid. The text box
 * gets an inner-border validation style and an Enter shortcut that fires the panel's apply action.
 * With a grid of two or more top-level items, the text box also gets wrapping up/down selection
 * shortcuts, the grid gets a double-click that applies, and both are stacked in a vertical grid.
 * The companion fills a string table once in its init block and decodes entries on demand with
 * caching.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import javax.swing.JComponent

/**
 * Creates a BE model for [NewItemSimplePopupPanel] out of the text box and the tree grid found among
 * the converted descendants of the panel.
 *
 * Text box (if exists): pressing [CommonShortcuts.ENTER] applies action. If a tree grid with more than one item
 * exists, move up / move down shortcuts change its selection.
 *
 * TreeGrid (if exists and has more than one item): double-click applies action.
 *
 * If there is neither a text box nor such a tree grid, a [label] with a note is returned instead.
 */
class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Each Swing descendant is converted to its model and expanded into its model descendants, so
    // controls nested inside converted children are also found by the type filters below.
    val allChildren = TreeTraverse.descendantsDfs(component as JComponent) { it.components.filterIsInstance<JComponent>().asSequence() }.map { it.toBeModel(trackOptions, lifetime).descendants() }.flatten()

    val nameTextField = allChildren.filterIsInstance(BeTextBox::class.java).firstOrNull()
    nameTextField?.apply {
      // The style is set only when the text box exposes a validation style property; otherwise it
      // is left as is.
      validationStyle?.set(ValidationStyle.InnerBorder)
    }

    val itemList = allChildren.filterIsInstance(BeTreeGrid::class.java).firstOrNull()

    val nameTextFieldKeyListener: BeControl? = nameTextField?.let {
      it.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
        component.applyAction.consume(null)
      }
    }

    // A grid with zero or one top-level item needs no keyboard navigation, so the text box alone
    // is used, or a label when there is no text box either.
    if (itemList == null || itemList.fakeRoot.children.isEmpty() || itemList.fakeRoot.children.size == 1)
      // The message key comes from decode, which maps these three integers to a cached table slot.
      return nameTextFieldKeyListener ?: label(SplitBackendBundle.message(decode(-1964346090 - -6270, 1964346090 - 5533, 104971331338824L.toInt())))

    // A grid with several items but no text box is returned without the double-click handler added
    // below.
    if (nameTextFieldKeyListener == null)
      return itemList

    // Auto-scrolling keeps a line moved to by the arrow shortcuts visible.
    itemList.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
    // The list holds every line descendant, including nested ones, and the shortcut handlers below
    // move selection across this captured list.
    val allItems = itemList.descendantsOfType(BeTreeGridLine::class.java).toList()

    nameTextFieldKeyListener.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
      val selectedLine = allItems.indexOfFirst { it.isSelected.value }
      if (selectedLine < 0) return@withCustomShortcut

      allItems[selectedLine].isSelected.value = false
      allItems[if (selectedLine != 0) selectedLine - 1 else allItems.size - 1].isSelected.value = true
    }.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
      val selectedLine = allItems.indexOfFirst { it.isSelected.value }
      if (selectedLine < 0) return@withCustomShortcut

      allItems[selectedLine].isSelected.value = false
      allItems[if (allItems.size - 1 != selectedLine) selectedLine + 1 else 0].isSelected.value = true
    }

    val chosenItemListener = itemList.withDoubleClick(lifetime) {
      component.applyAction.consume(null)
    }

    // The text box with its shortcuts sits in the first row and the double-clickable grid in the
    // second.
    return verticalGrid {
      row {
        nameTextFieldKeyListener
      }
      row {
        chosenItemListener
      }
    }
  }

  companion object {
    // Per-position mask applied to every packed chunk.
    private val CHUNK_MASK = intArrayOf(118, 43, 15, 25, 60, 109, 110)

    // Maps the first char of an encoded string to the key offset used for decoding it.
    private val SUBSTITUTION = intArrayOf(
      117, 137, 45, 131, 119, 94, 47, 14, 219, 230,
      76, 242, 132, 165, 221, 198, 12, 21, 16, 229,
      108, 185, 46, 23, 156, 96, 200, 214, 204, 144,
      150, 18, 58, 27, 75, 59, 104, 251, 163, 72,
      197, 201, 158, 24, 32, 53, 102, 105, 50, 240,
      130, 126, 66, 98, 241, 26, 254, 195, 128, 123,
      175, 205, 4, 183, 148, 111, 133, 91, 220, 84,
      180, 211, 212, 90, 19, 114, 153, 236, 36, 48,
      218, 249, 109, 13, 3, 233, 41, 237, 179, 86,
      87, 227, 152, 164, 57, 71, 25, 43, 10, 9,
      120, 157, 199, 176, 95, 184, 77, 115, 2, 193,
      160, 235, 182, 37, 61, 54, 30, 134, 192, 136,
      228, 250, 255, 140, 44, 177, 166, 217, 203, 82,
      190, 35, 174, 20, 15, 172, 173, 79, 207, 246,
      146, 208, 64, 124, 113, 107, 106, 8, 74, 213,
      187, 38, 69, 238, 252, 55, 143, 42, 29, 161,
      232, 33, 118, 215, 80, 248, 78, 103, 112, 81,
      168, 245, 186, 162, 225, 224, 7, 210, 231, 125,
      63, 5, 244, 89, 85, 6, 206, 28, 159, 147,
      60, 149, 216, 49, 189, 191, 122, 0, 253, 92,
      151, 34, 202, 169, 155, 129, 97, 67, 188, 99,
      17, 68, 116, 40, 1, 121, 52, 196, 145, 167,
      135, 83, 62, 222, 100, 181, 171, 110, 154, 223,
      138, 142, 139, 247, 239, 31, 70, 11, 141, 101,
      93, 226, 243, 65, 51, 22, 39, 170, 88, 178,
      194, 56, 209, 234, 73, 127
    )

    /**
     * Both arrays have 11 slots; the first is filled by init, the second caches decode results by
     * the same slot index.
     */
    private val encodedStrings = arrayOfNulls<String>(11)
    private val decodedStrings = arrayOfNulls<String>(11)

    init {
      // The second unpack starts at the index returned by the first, so the two sets of chunks
      // fill consecutive slots.
      val next = unpack("", '\t'.code, 79, 0)
      unpack("", '\u0002'.code, 83, next)
    }

    // Splits packed data into length-prefixed chunks, unmasks each one and stores it starting at startIndex.
    private fun unpack(packed: String, firstLength: Int, key: Int, startIndex: Int): Int {
      // Offset starts at -1 so the first increment lands on 0; afterwards each increment skips the
      // length char read at the end of the previous chunk.
      var index = startIndex
      var length = firstLength
      var offset = -1
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          // The mask repeats every 7 chars and is combined with the call's key, so position j uses
          // key xor CHUNK_MASK[j % 7].
          chars[j] = (chars[j].code xor (key xor CHUNK_MASK[j % 7])).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        offset += length
        // The returned index is one past the last stored slot, which lets a later call continue
        // from there.
        if (offset >= packed.length) return index
        length = packed[offset].code
      }
    }

    // Decodes (and caches) the string selected by id and salt, using seed and salt as the rolling keys.
    private fun decode(id: Int, seed: Int, salt: Int): String {
      // The slot is id xor salt xor 0xfd8 kept to 16 bits, and it has to fall within the 11 table
      // entries.
      val slot = (id xor salt xor 0xfd8) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first encoded char's low byte indexes the 256-entry table to get an offset subtracted
      // from both keys.
      val offset = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Keys wrap into 0..255: a low byte of 10 with offset 20 gives -10, then 246. The odd key
      // uses the second byte of seed xor salt.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each char the key is rotated right by 3 within 8 bits and mixed with the decoded
          // char, e.g. key 1 becomes 32 before the xor.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // The result is cached, so later calls with the same slot return the stored string without
      // decoding again.
      decodedStrings[slot] = result
      return result
    }
  }
}
