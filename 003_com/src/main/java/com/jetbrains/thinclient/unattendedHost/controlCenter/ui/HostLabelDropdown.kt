/*
 * A toolbar widget that shows an icon, a status label and a host label in a row and acts as a
 * button for one AnAction. The Presentation feeds it: the constructor reads its initial text, icon
 * and status, and a property listener keeps the labels in step afterwards. Mouse events set two
 * flags, rollover and mouse-down, which together give the pop state. The pop state picks the
 * background painted in the new UI and decides whether a mouse release runs the action. Property
 * names and one place name come from a string table in the companion object; it is unpacked when
 * the class loads and each entry is decoded lazily.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction

import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D

import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JPanel

class HostLabelDropdown(
    private val action: AnAction,
    private val place: String,
    private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {

    companion object {
        /**
         * encodedStrings holds the unmasked chunks, up to 15 of them; decodedStrings is a cache of
         * the same size that decodeString fills.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        init {
            // Reads the packed data as length-prefixed chunks. After a chunk, the character at the
            // new position gives the next chunk's length, and position++ steps past that
            // character. When one run is used up, a second run with its own first length and key
            // is read, and lastPart ends the loop after it.
            val strings = arrayOfNulls<String>(15)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 6
            var position = -1
            var chunkKey = 96
            var lastPart = false
            while (true) {
                position++
                strings[count++] = unmaskChunk(data.substring(position, position + chunkLength), chunkKey)
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                if (lastPart) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 11
                position = -1
                chunkKey = 73
                lastPart = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(15)
        }

        // Removes the per-position mask from one stored chunk of the string table.
        private fun unmaskChunk(chunk: String, chunkKey: Int): String {
            val chars = chunk.toCharArray()
            for (index in chars.indices) {
                // The mask repeats every 7 characters. At index 9, for example, 9 % 7 = 2 gives
                // mask 116, so with chunkKey 96 the character is XORed with 96 xor 116 = 20.
                val mask = when (index % 7) {
                    0 -> 28
                    1 -> 68
                    2 -> 116
                    3 -> 112
                    4 -> 108
                    5 -> 122
                    else -> 70
                }
                chars[index] = (chars[index].code xor (chunkKey xor mask)).toChar()
            }
            return String(chars).intern()
        }

        // Decodes an entry of the string table on first use and caches it.
        private fun decodeString(index: Int, seed: Int, methodKey: Int): String {
            // The slot mixes index, methodKey and a constant, then keeps 16 bits. Callers must
            // pass values that land inside the 15-entry table, or the array access throws.
            val slot = (index xor methodKey xor 0x4ef2) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The first stored character's low byte selects a per-string offset; the only byte
                // value the table does not list, 255, falls to 205.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 223; 1 -> 1; 2 -> 232; 3 -> 148; 4 -> 8; 5 -> 33; 6 -> 197; 7 -> 243; 8 -> 63; 9 -> 72
                    10 -> 18; 11 -> 154; 12 -> 69; 13 -> 146; 14 -> 185; 15 -> 11; 16 -> 182; 17 -> 203; 18 -> 25; 19 -> 218
                    20 -> 39; 21 -> 164; 22 -> 47; 23 -> 128; 24 -> 210; 25 -> 90; 26 -> 195; 27 -> 156; 28 -> 79; 29 -> 214
                    30 -> 123; 31 -> 238; 32 -> 246; 33 -> 40; 34 -> 176; 35 -> 209; 36 -> 242; 37 -> 245; 38 -> 189; 39 -> 116
                    40 -> 87; 41 -> 168; 42 -> 52; 43 -> 111; 44 -> 124; 45 -> 234; 46 -> 252; 47 -> 250; 48 -> 237; 49 -> 84
                    50 -> 93; 51 -> 68; 52 -> 114; 53 -> 12; 54 -> 48; 55 -> 125; 56 -> 36; 57 -> 2; 58 -> 207; 59 -> 158
                    60 -> 169; 61 -> 254; 62 -> 225; 63 -> 253; 64 -> 215; 65 -> 150; 66 -> 226; 67 -> 86; 68 -> 206; 69 -> 171
                    70 -> 53; 71 -> 157; 72 -> 65; 73 -> 177; 74 -> 42; 75 -> 165; 76 -> 96; 77 -> 73; 78 -> 240; 79 -> 32
                    80 -> 23; 81 -> 213; 82 -> 41; 83 -> 179; 84 -> 3; 85 -> 99; 86 -> 19; 87 -> 152; 88 -> 153; 89 -> 137
                    90 -> 255; 91 -> 89; 92 -> 67; 93 -> 221; 94 -> 109; 95 -> 75; 96 -> 184; 97 -> 127; 98 -> 247; 99 -> 74
                    100 -> 186; 101 -> 51; 102 -> 235; 103 -> 81; 104 -> 118; 105 -> 175; 106 -> 173; 107 -> 139; 108 -> 239; 109 -> 61
                    110 -> 201; 111 -> 4; 112 -> 43; 113 -> 227; 114 -> 216; 115 -> 57; 116 -> 138; 117 -> 115; 118 -> 162; 119 -> 15
                    120 -> 92; 121 -> 211; 122 -> 163; 123 -> 29; 124 -> 5; 125 -> 126; 126 -> 180; 127 -> 71; 128 -> 45; 129 -> 38
                    130 -> 102; 131 -> 142; 132 -> 100; 133 -> 151; 134 -> 147; 135 -> 104; 136 -> 112; 137 -> 167; 138 -> 55; 139 -> 49
                    140 -> 26; 141 -> 183; 142 -> 132; 143 -> 130; 144 -> 244; 145 -> 17; 146 -> 199; 147 -> 145; 148 -> 136; 149 -> 6
                    150 -> 129; 151 -> 110; 152 -> 113; 153 -> 95; 154 -> 62; 155 -> 249; 156 -> 10; 157 -> 191; 158 -> 28; 159 -> 107
                    160 -> 181; 161 -> 140; 162 -> 77; 163 -> 44; 164 -> 85; 165 -> 230; 166 -> 94; 167 -> 59; 168 -> 82; 169 -> 83
                    170 -> 64; 171 -> 159; 172 -> 220; 173 -> 54; 174 -> 193; 175 -> 219; 176 -> 34; 177 -> 241; 178 -> 50; 179 -> 172
                    180 -> 251; 181 -> 196; 182 -> 76; 183 -> 135; 184 -> 174; 185 -> 35; 186 -> 16; 187 -> 58; 188 -> 131; 189 -> 202
                    190 -> 9; 191 -> 88; 192 -> 228; 193 -> 170; 194 -> 0; 195 -> 236; 196 -> 60; 197 -> 46; 198 -> 13; 199 -> 133
                    200 -> 248; 201 -> 105; 202 -> 117; 203 -> 121; 204 -> 122; 205 -> 217; 206 -> 31; 207 -> 144; 208 -> 21; 209 -> 106
                    210 -> 188; 211 -> 200; 212 -> 231; 213 -> 91; 214 -> 212; 215 -> 70; 216 -> 229; 217 -> 20; 218 -> 194; 219 -> 24
                    220 -> 78; 221 -> 7; 222 -> 98; 223 -> 222; 224 -> 80; 225 -> 134; 226 -> 208; 227 -> 166; 228 -> 103; 229 -> 178
                    230 -> 187; 231 -> 27; 232 -> 192; 233 -> 30; 234 -> 120; 235 -> 97; 236 -> 233; 237 -> 204; 238 -> 108; 239 -> 198
                    240 -> 155; 241 -> 37; 242 -> 66; 243 -> 143; 244 -> 101; 245 -> 141; 246 -> 56; 247 -> 14; 248 -> 119; 249 -> 160
                    250 -> 161; 251 -> 149; 252 -> 190; 253 -> 22; 254 -> 224
                    else -> 205
                }
                val mixed = seed xor methodKey
                // Both starting keys subtract the offset and wrap into 0..255. For example, a low
                // byte of 10 with offset 40 gives -30, which becomes 226.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. After each character is XORed,
                // its key is rotated right by 3 within 8 bits and XORed with the result, so each
                // output depends on every earlier character of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The result is cached in its slot, so later calls with the same arguments skip
                // the work and return the same interned instance.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }

    private val iconLabel: IconLabel
    private val statusLabel: StatusLabel
    private val hostLabel: HostLabel
    private val look: ActionButtonLook = ActionButtonLook.SYSTEM_LOOK
    /**
     * Hover and press flags read by getPopState; processMouseEvent is the only code that sets
     * them.
     */
    private var myRollover: Boolean = false
    private var myMouseDown: Boolean = false
    private val newUiBorders = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()
    /**
     * Tracks whether hostLabel is currently a child. It also makes getBackgroundColor return null
     * for the hovered and pressed states while the label is hidden.
     */
    private var _shouldShow = true

    /**
     * Stored only in hostLabel; the private setter means only the constructor and the presentation
     * listener change it.
     */
    private var text: String
        get() = hostLabel.text
        private set(value) {
            hostLabel.text = value
        }

    private var tooltipText: String?
        get() = hostLabel.toolTipText
        private set(value: String?) { updateToolTipText(value) }

    /**
     * The fields declared above are initialized before this block runs, which getBackgroundColor
     * relies on at the end.
     */
    init {
        layout = BoxLayout(this, BoxLayout.X_AXIS)
        setOpaque(false)
        border = BorderFactory.createEmptyBorder()
        if (ExperimentalUI.isNewUI()) {
            border = JBUI.Borders.emptyTop(3)
        }
        background = JBColor.PanelBackground
        // The panel can take focus only while a screen reader is active, so the SELECTED pop state
        // can occur only then.
        isFocusable = ScreenReader.isActive()
        // Enabling mouse events makes processMouseEvent receive them even though no listener is
        // registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK)

        // The status label forwards its own mouse events so that hovering it can update this
        // panel's state.
        statusLabel = object : StatusLabel() {
            override fun processMouseEvent(e: MouseEvent) {
                super.processMouseEvent(e)
                fixHoveringOnMainToolbar(e)
            }
        }
        iconLabel = IconLabel(this, AllIcons.Debugger.Console)
        hostLabel = HostLabel(this)

        // A null presentation text leaves the label untouched.
        presentation.text?.let { initialText -> text = initialText }
        iconLabel.setIcon(presentation.icon)

        // A missing or non-matching client property yields null, and the status label then keeps
        // its default.
        val statusUpdate = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?
        statusUpdate?.let { (kind, tooltip) ->
            statusLabel.updateStatus(kind, tooltip)
        }

        // Each branch checks the new value's type, so a value of the wrong type is ignored rather
        // than thrown on. The tooltip branch alone accepts null and so clears the tooltip.
        presentation.addPropertyChangeListener { evt ->
            when (evt.propertyName) {
                decodeString(962709150 + (-16076 and 0xFFFF), 962709150 + (-13717 and 0xFFFF), 73900170070316L.toInt()) ->
                    (evt.newValue as? String)?.let { text = it }
                decodeString(962709150 + (-16075 and 0xFFFF), 962709150 + (-7139 and 0xFFFF), 73900170070316L.toInt()) ->
                    tooltipText = evt.newValue as? String
                decodeString(962709150 + (-16078 and 0xFFFF), -962709150 - (-17841 and 0xFFFF), 73900170070316L.toInt()) ->
                    (evt.newValue as? Icon)?.let { iconLabel.setIcon(it) }
                // The status key is matched through its string form, which is how it shows up as a
                // property name.
                UnattendedHostMenuLabelAction.STATUS_KEY.toString() ->
                    (evt.newValue as? StatusLabelUpdate)?.let { (kind, tooltip) -> statusLabel.updateStatus(kind, tooltip) }
            }
        }

        // Nothing is hovered or pressed yet, so this picks the named colour branch of
        // getBackgroundColor.
        background = getBackgroundColor()
        // hostLabel is added last, and updateShowState appends it again at the end, so the child
        // order survives hiding and showing.
        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }

    /**
     * Re-dispatches a mouse event received by a child label to this component,
     * so hover and press state are tracked when the dropdown sits in the matching place.
     */
    private fun fixHoveringOnMainToolbar(e: MouseEvent) {
        // Forwarding happens only for one place, decoded from the table; in any other place the
        // child's events stay with the child.
        if (place != decodeString(2110227000 - (-25240 and 0xFFFF), 2110227000 - (-5890 and 0xFFFF), 41658997975588L.toInt())) return
        processMouseEvent(e)
    }

    fun updateShowState(shouldShow: Boolean) {
        // The label is removed or added only when the state changes, so repeated calls never add
        // hostLabel twice.
        if (!shouldShow && _shouldShow) {
            remove(hostLabel)
        } else if (shouldShow && !_shouldShow) {
            add(hostLabel)
        }

        _shouldShow = shouldShow
    }

    override fun paintComponent(g: Graphics) {
        if (ExperimentalUI.isNewUI()) {
            paintBackgroundNewUi(g)
        } else {
            look.paintBackground(g, this)
        }
    }

    private fun paintBackgroundNewUi(g: Graphics) {
        // A NORMAL state paints nothing, which leaves the panel transparent because it is not
        // opaque.
        val popState = getPopState()
        if (popState == ActionButtonComponent.NORMAL) {
            return
        }

        val rectangle = Rectangle(this.size)
        // A null colour, which occurs when hovered or pressed while the host label is hidden, also
        // skips painting.
        val color = getBackgroundColor() ?: return

        // Hints are set on a copy so they do not leak into the caller's Graphics; the finally
        // block always releases the copy.
        val g2d = g.create() as Graphics2D
        try {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
            g2d.color = color
            val shape = RoundRectangle2D.Float(
                rectangle.x.toFloat(),
                rectangle.y.toFloat(),
                rectangle.width.toFloat(),
                rectangle.height.toFloat(),
                arc,
                arc,
            )

            g2d.fill(shape)
        } finally {
            g2d.dispose()
        }
    }

    override fun updateUI() {
        if (ExperimentalUI.isNewUI()) {
            // In the new UI the superclass update is enough, because painting does not go through
            // look.
            super.updateUI()
            return
        }
        // look is not assigned yet while the superclass constructor runs
        if (look == null) return
        look.updateUI()
    }

    private fun updateToolTipText(description: String?) {
        // With help tooltips on, any old HelpTooltip is disposed first and a new one is installed
        // only for a non-empty description. Otherwise the plain Swing tooltip is set, even to
        // null.
        if (UISettings.isIdeHelpTooltipEnabled()) {
            HelpTooltip.dispose(this)
        } else {
            toolTipText = description
            return
        }

        if (!description.isNullOrEmpty()) {
            HelpTooltip().setDescription(description).installOn(this)
        }
    }

    /**
     * Only an unmodified left button counts as a press; a right click or a meta-down event is
     * ignored.
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        if (e.isMetaDown) {
            return true
        }
        return e.button != MouseEvent.BUTTON1
    }

    private fun performAction(e: MouseEvent) {
        val context = DataManager.getInstance().getDataContext(this)
        // The event is built before the enabled check, but a disabled panel never performs the
        // action.
        val event = AnActionEvent.createEvent(context, presentation, place, ActionUiKind.TOOLBAR, e)

        if (!isEnabled) {
            return
        }

        // actionPerformed runs inside the action manager's callbacks, and the returned result
        // tells whether it actually ran.
        val result = (event.actionManager as ActionManagerEx)
            .performWithActionCallbacks(action, event) { actionPerformed(event) }

        if (!result.isPerformed) {
            return
        }

        // Clicks are recorded only for mouse-driven events and only when the action was performed.
        if (event.inputEvent is MouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.dataContext)
        }

        // Asks the enclosing toolbar, if any, to refresh its actions after one has run.
        ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
    }

    private fun actionPerformed(event: AnActionEvent) {
        // Hides any visible help tooltip before the action runs, so it does not linger over a
        // popup.
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    override fun processMouseEvent(e: MouseEvent) {
        // The superclass runs first so listeners can consume the event; a consumed event changes
        // no state here.
        super.processMouseEvent(e)
        if (e.isConsumed) {
            return
        }

        val skipPress = checkSkipPressForEvent(e)
        when (e.id) {
            MouseEvent.MOUSE_PRESSED -> {
                if (skipPress) {
                    return
                }

                if (!isEnabled) {
                    return
                }

                myMouseDown = true
                repaint()
            }
            MouseEvent.MOUSE_RELEASED -> {
                if (skipPress) {
                    return
                }

                if (!isEnabled) {
                    return
                }

                myMouseDown = false
                // The action runs only if the pointer is still over the panel. A press, a drag
                // outside, which clears myRollover, and a release clears myMouseDown without
                // performing.
                if (myRollover) {
                    performAction(e)
                }

                repaint()
            }
            MouseEvent.MOUSE_ENTERED -> {
                myRollover = true
                repaint()
            }
            MouseEvent.MOUSE_EXITED -> {
                myRollover = false
                repaint()
            }
        }
    }

    override fun getPreferredSize(): Dimension {
        val size = super.getPreferredSize()
        // Width follows the layout of the three labels, while height is pinned to the toolbar's
        // minimum button height.
        return Dimension(size.width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
    }

    override fun getPopState(): Int {
        // States are checked in precedence order. Hovered, pressed and enabled gives PUSHED;
        // hovered and enabled gives POPPED; a disabled panel that has focus still gives SELECTED.
        return if (myRollover && myMouseDown && isEnabled) ActionButtonComponent.PUSHED
            else if (myRollover && isEnabled) ActionButtonComponent.POPPED
            else if (isFocusOwner) ActionButtonComponent.SELECTED // if focused
            else ActionButtonComponent.NORMAL
    }

    private fun getBackgroundColor(): Color? {
        // NORMAL and SELECTED use a named theme colour, with the foreground colour as fallback,
        // under a key taken from the string table.
        if (getPopState() != ActionButtonComponent.PUSHED && getPopState() != ActionButtonComponent.POPPED) {
            return JBColor.namedColor(decodeString(712365450 + 12070, -712365450 - 12612, 65696532154953L.toInt()),
                                      JBColor.foreground())
        }
        else {
            if (!_shouldShow) {
                return null
            }

            // Hovered or pressed states take the header background colour for the current pop
            // state.
            return getHeaderBackgroundColor(this, getPopState())
        }
    }
}
