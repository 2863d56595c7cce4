/*
 * Converts a Swing JComboBox into a remote UI model control and keeps the two in sync for the
 * given lifetime. convert picks an editor combo box or a plain combo box by the component's
 * editability, then adds shared tracking for enabled state, default properties, validation state
 * and an optional empty border. Both builders render every model item through the combo's own cell
 * renderer via convertItems and push selection changes back to Swing between the beforeModelChange
 * and afterModelChange hooks. The companion object holds packed text that decodeString turns into
 * property keys on first use and caches.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

/**
 * Holds no state of its own; each convert call builds an independent model whose listeners live
 * only as long as the lifetime passed in.
 */
@Suppress("UNCHECKED_CAST")
class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
  override fun convert(
    component: JComboBox<T>,
    trackOptions: TrackOptions,
    lifetime: Lifetime,
  ): BeControl {
    // Both branches are cast to BeControlWithValidationOnProperty, so the built control must
    // implement it or the cast throws ClassCastException.
    @Suppress("KotlinConstantConditions")
    val property = if (!component.isEditable) {
      getNonEditable(component, lifetime, trackOptions) as BeControlWithValidationOnProperty
    }
    else {
      getEditable(component, lifetime, trackOptions) as BeControlWithValidationOnProperty
    }

    property.enabled.set(component.isEnabled)
    ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, property, lifetime)
    // Each change of this named client property sets the validation result: two specific values
    // map to error and warning, and null maps to passed. Any other value matches no branch and
    // keeps the previous result.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, decodeString(-377942320, 377920859, 38380205688837L.toInt()), trackOptions, lifetime) {
      when (it) {
        decodeString(-1762323380, -1762305587, 129550860866205L.toInt()) -> {
          property.validationResult.set(ValidationResult(ValidationStates.validationError))
        }
        decodeString(-1762323389, 1762298060, 129550860866205L.toInt()) -> {
          property.validationResult.set(ValidationResult(ValidationStates.validationWarning))
        }
        null -> {
          property.validationResult.set(ValidationResult(ValidationStates.validationPassed))
        }
      }
    }

    // Only a client property equal to Boolean true wraps the control in an empty border; a missing
    // or non-Boolean value returns the control unchanged.
    return if (component.getClientProperty(decodeString(-377942313, 377914715, 38380205688837L.toInt())) == true) {
      withBorder(property, BeEmptyBorder())
    }
    else {
      property
    }
  }

  private fun getEditable(
    component: JComboBox<T>,
    lifetime: Lifetime,
    trackOptions: TrackOptions,
  ): BeEditorComboBox {
    // Items are rendered into a throwaway JList as neither selected nor focused, and converted
    // with a TrackOptions built only from the session and false.
    val values = convertItems(component) { item, index ->
      component.renderer.getListCellRendererComponent(JList<T>(), item, index, false, false)
        .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }

    val editorComponent = component.editor.editorComponent
    // Unlike the items, the editor component is converted with the caller's full trackOptions.
    val editor = editorComponent.toBeModel(trackOptions, lifetime)

    return BeEditorComboBox(editor).also {
      it.values.addAll(values)
      it.validationStyle.set(ValidationStyle.Border)
      // Every model selection change is written to the Swing combo without checking
      // modelChangeTrack, and these values are not rebuilt when the Swing model changes later.
      it.selectedIndex.change.advise(lifetime) { newValue ->
        trackOptions.beforeModelChange?.invoke()
        component.selectedIndex = newValue
        trackOptions.afterModelChange?.invoke()
      }
    }
  }

  private fun getNonEditable(
    component: JComboBox<T>,
    lifetime: Lifetime,
    trackOptions: TrackOptions,
  ): BeComboBox {
    // Kept as a local function so the initial list and each refresh in the listener are built the
    // same way.
    fun convertNonEditableItems() = convertItems(component) { item, index ->
      component.renderer.getListCellRendererComponent(JList<T>(), item, index, false, false)
        .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }
    // A var, because the listener replaces it and onSelected must look up indices in the list the
    // box currently shows.
    var values = convertNonEditableItems()

    // Falls back in order: the item at the selected index, then the first item, then a rendering
    // of null at index 0. For example, selectedIndex -1 with three items picks the first item, and
    // an empty model uses the null rendering.
    val selected: BeControl = values.getOrNull(component.selectedIndex)
                              ?: values.firstOrNull()
                              ?: component.renderer.getListCellRendererComponent(JList<T>(), null, 0, false, false).toBeModel(trackOptions, lifetime)

    return combobox(
      lifetime = lifetime,
      items = values,
      selected = selected,
      text = "",
      onSelected = {
        if (trackOptions.modelChangeTrack) {
          trackOptions.beforeModelChange?.invoke()
          // A provider returning something other than a JComboBox, or no provider at all, sends
          // the change to the source component.
          val componentChangeTarget = trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*>
                                      ?: component
          // indexOf uses equals, so of two equal items the first index wins; an item not in the
          // list gives -1, which clears the Swing selection.
          componentChangeTarget.selectedIndex = values.indexOf(it)
          trackOptions.afterModelChange?.invoke()
        }
      },
      valueOf = { it }).also { box ->
      if (trackOptions.componentChangeTrack) {

        // Re-converts the items whenever the Swing model changes
        val listener = object : ListDataListener {
          // Every kind of list event rebuilds the whole item list instead of applying only the
          // changed interval.
          override fun intervalAdded(e: ListDataEvent?) = update()
          override fun intervalRemoved(e: ListDataEvent?) = update()
          override fun contentsChanged(e: ListDataEvent?) = update()

          private fun update() {
            val newItems = convertNonEditableItems()
            // values is replaced before the box items so later index lookups in onSelected match
            // the new items.
            values = newItems
            box.items.clear()
            box.items.addAll(newItems)
          }
        }

        // The listener is attached only if the lifetime is still alive and is removed when it
        // ends, so the Swing model keeps no reference afterward.
        lifetime.bracketIfAlive({
          component.model.addListDataListener(listener)
        }, {
                                  component.model.removeListDataListener(listener)
                                })
      }
    }
  }

  /**
   * Walks model indices from 0 to size minus 1 in order; an empty model yields an empty list.
   */
  private fun <R> convertItems(component: JComboBox<T>, itemConverter: (T, Int) -> R): List<R> {
    return (0 until component.model.size).map {
      itemConverter(component.model.getElementAt(it), it)
    }
  }

  companion object {
    /**
     * Parallel arrays of 11 slots: encoded text is filled at class init and the decoded slot is
     * filled on first request.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(11)
      // The inner call fills from slot 0 and returns the next free slot, which the outer call uses
      // as its start, so the order of the two calls fixes each string's slot.
      unpackStrings("", 2, 124, strings, unpackStrings("", 9, 99, strings, 0))
      encodedStrings = strings
      decodedStrings = arrayOfNulls(11)
    }

    // Splits a length-prefixed blob into chunks and undoes the per-character xor of each chunk
    private fun unpackStrings(blob: String, firstLength: Int, xorBase: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var offset = 0
      // Only the first chunk's length is passed in; each later length is read from the single char
      // just before that chunk.
      var length = firstLength
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        var index = 0
        do {
          // The mask repeats every seven chars and is combined with xorBase before being xored
          // into the char.
          val mask = when (index % 7) {
            0 -> 116
            1 -> 38
            2 -> 58
            3 -> 95
            4 -> 98
            5 -> 34
            else -> 22
          }
          chars[index] = (chars[index].code xor (xorBase xor mask)).toChar()
          index++
        }
        while (index < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        // Returns the next free slot once the blob has been fully consumed.
        if (offset >= blob.length) return count
        length = blob[offset].code
        offset++
      }
    }

    // Lazily decodes and caches one of the packed strings
    private fun decodeString(selector: Int, keyMix: Int, methodKey: Int): String {
      // Keeps the low 16 bits of the xor, which must fall within the 11 slots or the array access
      // throws.
      val index = (selector xor methodKey xor 0xffffc6d6.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first char's low byte, passed through the substitution table, is subtracted from
        // both keys.
        val shift = substitution(chars[0].code and 0xff)
        val mixed = keyMix xor methodKey
        // Each key is taken from one byte of mixed (low byte for even positions, second byte for
        // odd ones) and wrapped back into 0..255 when the subtraction goes negative.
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
            // Rotates the 8-bit key right by 3 and then mixes in the decoded char, so each key
            // depends on earlier output; for example, a key of 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * A fixed byte-to-byte table for 0..254; since the caller masks its input to 0..255, only 255
     * reaches the else branch.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 73; 1 -> 134; 2 -> 97; 3 -> 168; 4 -> 209; 5 -> 20; 6 -> 72; 7 -> 96; 8 -> 15; 9 -> 131
      10 -> 112; 11 -> 153; 12 -> 108; 13 -> 139; 14 -> 28; 15 -> 75; 16 -> 126; 17 -> 158; 18 -> 232; 19 -> 55
      20 -> 74; 21 -> 35; 22 -> 199; 23 -> 171; 24 -> 239; 25 -> 219; 26 -> 79; 27 -> 253; 28 -> 182; 29 -> 235
      30 -> 255; 31 -> 175; 32 -> 233; 33 -> 150; 34 -> 71; 35 -> 172; 36 -> 185; 37 -> 187; 38 -> 62; 39 -> 215
      40 -> 193; 41 -> 77; 42 -> 222; 43 -> 22; 44 -> 177; 45 -> 148; 46 -> 110; 47 -> 180; 48 -> 101; 49 -> 124
      50 -> 13; 51 -> 218; 52 -> 216; 53 -> 156; 54 -> 254; 55 -> 165; 56 -> 169; 57 -> 63; 58 -> 119; 59 -> 68
      60 -> 60; 61 -> 130; 62 -> 56; 63 -> 149; 64 -> 57; 65 -> 225; 66 -> 25; 67 -> 181; 68 -> 93; 69 -> 200
      70 -> 206; 71 -> 137; 72 -> 24; 73 -> 111; 74 -> 107; 75 -> 47; 76 -> 21; 77 -> 238; 78 -> 34; 79 -> 186
      80 -> 49; 81 -> 197; 82 -> 83; 83 -> 220; 84 -> 154; 85 -> 146; 86 -> 125; 87 -> 95; 88 -> 1; 89 -> 247
      90 -> 81; 91 -> 99; 92 -> 58; 93 -> 230; 94 -> 227; 95 -> 167; 96 -> 45; 97 -> 202; 98 -> 191; 99 -> 37
      100 -> 159; 101 -> 190; 102 -> 9; 103 -> 114; 104 -> 236; 105 -> 61; 106 -> 90; 107 -> 117; 108 -> 189; 109 -> 250
      110 -> 138; 111 -> 142; 112 -> 51; 113 -> 198; 114 -> 31; 115 -> 78; 116 -> 188; 117 -> 6; 118 -> 221; 119 -> 213
      120 -> 217; 121 -> 118; 122 -> 12; 123 -> 14; 124 -> 23; 125 -> 8; 126 -> 249; 127 -> 42; 128 -> 89; 129 -> 80
      130 -> 109; 131 -> 3; 132 -> 65; 133 -> 127; 134 -> 176; 135 -> 82; 136 -> 53; 137 -> 7; 138 -> 32; 139 -> 140
      140 -> 242; 141 -> 87; 142 -> 151; 143 -> 144; 144 -> 86; 145 -> 161; 146 -> 30; 147 -> 207; 148 -> 50; 149 -> 123
      150 -> 246; 151 -> 2; 152 -> 36; 153 -> 85; 154 -> 170; 155 -> 162; 156 -> 113; 157 -> 147; 158 -> 46; 159 -> 210
      160 -> 116; 161 -> 195; 162 -> 18; 163 -> 4; 164 -> 237; 165 -> 201; 166 -> 69; 167 -> 226; 168 -> 214; 169 -> 248
      170 -> 129; 171 -> 98; 172 -> 224; 173 -> 141; 174 -> 166; 175 -> 241; 176 -> 17; 177 -> 70; 178 -> 128; 179 -> 38
      180 -> 43; 181 -> 115; 182 -> 245; 183 -> 229; 184 -> 102; 185 -> 122; 186 -> 40; 187 -> 11; 188 -> 174; 189 -> 204
      190 -> 48; 191 -> 212; 192 -> 228; 193 -> 251; 194 -> 179; 195 -> 163; 196 -> 155; 197 -> 192; 198 -> 173; 199 -> 136
      200 -> 184; 201 -> 100; 202 -> 91; 203 -> 39; 204 -> 223; 205 -> 103; 206 -> 92; 207 -> 59; 208 -> 64; 209 -> 0
      210 -> 196; 211 -> 10; 212 -> 252; 213 -> 27; 214 -> 240; 215 -> 105; 216 -> 244; 217 -> 157; 218 -> 120; 219 -> 203
      220 -> 132; 221 -> 133; 222 -> 26; 223 -> 234; 224 -> 243; 225 -> 231; 226 -> 76; 227 -> 66; 228 -> 121; 229 -> 29
      230 -> 33; 231 -> 211; 232 -> 16; 233 -> 67; 234 -> 152; 235 -> 94; 236 -> 205; 237 -> 52; 238 -> 145; 239 -> 84
      240 -> 160; 241 -> 208; 242 -> 19; 243 -> 135; 244 -> 143; 245 -> 183; 246 -> 44; 247 -> 41; 248 -> 5; 249 -> 104
      250 -> 54; 251 -> 88; 252 -> 106; 253 -> 194; 254 -> 178
      else -> 164
    }
  }

}
