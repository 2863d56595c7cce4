/*
 * Builds highlight regions for two kinds of marked controls in a Swing hierarchy and fills them
 * onto a Graphics2D. A caller passes each component with its ancestor chain to handleComponent. It
 * classifies the component against its nearest marked ancestor and adds or subtracts its visible
 * rectangle, converted to drawComponent coordinates, from two Area fields. Unmarked trees, tables
 * and lists go to handleRenderersIfNeeded, which inspects their cell renderers. paint reads the
 * accumulated shapes, so it must follow all handle calls; nothing here resets the three shape
 * fields.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * This class paints the highlighting of BE controls and LUX controls, including the controls found inside
 * the cell renderers of trees, tables and lists. A LUX control nested in a BE control is outlined and
 * subtracted from the BE area.
 */
internal class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
    /**
     * Union of BE control rectangles in drawComponent coordinates; nested LUX controls and plain
     * content under LUX controls cut holes in it.
     */
    private val beControlShape = Area()
    private val luxControlShape = Area()
    /**
     * Outlines of LUX controls that sit directly under a BE control; paint strokes them instead of
     * filling them.
     */
    private val beControlLine = GeneralPath()

    /**
     * skip(1) drops the first element of parents, so the nearest marked ancestor is searched from
     * the second element on; it is null when none is marked.
     */
    fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
        val parentNearestControl: Component? = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }
        val isBeControl = isBeControl(component)
        val isLuxControl = isLuxControl(component)
        val isParentBeControl = isBeControl(parentNearestControl)
        val isParentLuxControl = isLuxControl(parentNearestControl)

        // Branch order matters. Same-kind nesting returns first, so only the outermost control of
        // each kind counts. A BE control inside a LUX control adds its rectangle to the BE area
        // and removes it from the LUX area.
        when {
            isBeControl && isParentBeControl -> {
                return
            }

            isLuxControl && isParentLuxControl -> {
                return
            }

            isBeControl -> {
                val r = visibleBounds(component, drawComponent)
                beControlShape.add(Area(r))
                if (isParentLuxControl) {
                    luxControlShape.subtract(Area(r))
                }
            }

            isLuxControl -> {
                val r = visibleBounds(component, drawComponent)
                luxControlShape.add(Area(r))
                if (isParentBeControl) {
                    beControlLine.append(r, false)
                    beControlShape.subtract(Area(r))
                }
            }

            // Unmarked content inside a LUX control is removed from both shapes, so it is left
            // unhighlighted.
            isParentLuxControl -> {
                val r = visibleBounds(component, drawComponent)
                luxControlShape.subtract(Area(r))
                beControlShape.subtract(Area(r))
            }

            // Unmarked content inside a BE control stays covered by the ancestor's BE rectangle,
            // so nothing changes.
            isParentBeControl -> {
                return
            }

            else -> handleRenderersIfNeeded(component)
        }
    }

    /**
     * A registry flag, read through decryptString, selects the precise mode. When it is off, only
     * the first row (or, for a table, every column of the first row) is examined before the loop
     * breaks. Empty models examine nothing.
     */
    fun handleRenderersIfNeeded(component: JComponent) {
        val preciseHighlighting = Registry.get(
            decryptString(1092599520 + 65529, -1092730590 + 65475, 108792614287096L.toInt())
        ).asBoolean()

        when (component) {
            is JTree -> {
                for (row in 0 until component.rowCount) {
                    val path = component.getPathForRow(row)
                    val lastPathComponent = path.lastPathComponent
                    val renderer = component.cellRenderer
                    val rendererComponent = renderer.getTreeCellRendererComponent(component, lastPathComponent, false, false, true, row, false)
                    // A renderer component is detached from the tree, so it gets the row's bounds
                    // (in tree coordinates) for handleRenderer to clip and offset against.
                    rendererComponent.bounds = component.getRowBounds(row)
                    handleRenderer(component, rendererComponent, lastPathComponent, preciseHighlighting)
                    if (!preciseHighlighting) break
                }
            }

            is JTable -> {
                for (row in 0 until component.rowCount) {
                    for (col in 0 until component.columnCount) {
                        val value = component.getValueAt(row, col)
                        val renderer = component.getCellRenderer(row, col)
                        val rendererComponent = renderer.getTableCellRendererComponent(component, value, false, false, row, col)
                        // The cell rect is taken without intercell spacing (includeSpacing =
                        // false).
                        rendererComponent.bounds = component.getCellRect(row, col, false)
                        handleRenderer(component, rendererComponent, value, preciseHighlighting)
                    }
                    if (!preciseHighlighting) break
                }
            }

            is JList<*> -> {
                for (index in 0 until component.model.size) {
                    val value = component.model.getElementAt(index)
                    // The list's element type is unknown here, so the renderer is cast to accept
                    // Any? values.
                    @Suppress("UNCHECKED_CAST")
                    val renderer = component.cellRenderer as ListCellRenderer<Any?>
                    val rendererComponent = renderer.getListCellRendererComponent(component, value, index, false, false)
                    // getCellBounds(index, index) gives the single cell's rectangle in list
                    // coordinates.
                    rendererComponent.bounds = component.getCellBounds(index, index)
                    handleRenderer(component, rendererComponent, value, preciseHighlighting)
                    if (!preciseHighlighting) break
                }
            }

            else -> {
                return
            }
        }
    }

    /**
     * Precise mode adds one rectangle per visible marked child of the renderer. Coarse mode adds
     * the host component's whole visible rectangle, choosing the shape from the first marked child
     * or the node value.
     */
    fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
        val controlComponents = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal()
            .filter { it.isVisible }
            .filter { isLuxControl(it) || isBeControl(it) }

        // A node value that is itself a BeControl always takes the coarse branch, even in precise
        // mode.
        if (preciseHighlighting && !isBeControlData(nodeValue)) {
            // The detached renderer has not been laid out, so its children have no meaningful
            // bounds until this runs.
            UIUtil.layoutRecursively(rendererComponent)
            // Both rectangles are in host coordinates. For example, a row at y=400 with height 20
            // against a visibleRect spanning y 0..300 gives an empty intersection and returns
            // early.
            val allRendererComponentVisibleBounds = rendererComponent.bounds.intersection(component.visibleRect)

            if (allRendererComponentVisibleBounds.isEmpty) {
                return
            }

            for (child in controlComponents) {
                val shapeToAdd: Area = when {
                    isBeControl(child) -> beControlShape
                    isLuxControl(child) -> luxControlShape
                    else -> continue
                }

                // The child rectangle is converted into renderer-local coordinates and clipped to
                // the renderer's size.
                val childBounds = SwingUtilities.convertRectangle(child, child.bounds, rendererComponent)
                    .intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height)) //just the part inside renderer component
                if (childBounds.isEmpty) continue

                // This moves the rectangle from renderer-local to host coordinates. A child at
                // (5,2) in a cell whose bounds start at (0,40) becomes (5,42).
                childBounds.x += rendererComponent.x
                childBounds.y += rendererComponent.y

                // From host coordinates the rectangle is converted to drawComponent coordinates,
                // which every shape uses.
                val rendererComponentVisibleBounds = SwingUtilities.convertRectangle(component, childBounds, drawComponent)
                shapeToAdd.add(Area(rendererComponentVisibleBounds))
            }
        } else {
            // The rectangle covers the entire visible host (tree, table or list), not just the
            // cell.
            val r = visibleBounds(component, drawComponent)
            // firstChild may be null when no marked child exists; both checks accept null, so
            // nothing is added unless the node value is a BeControl.
            val firstChild = controlComponents.first()

            when {
                // The BE case is tested first, so it wins when both could apply.
                isBeControl(firstChild) || isBeControlData(nodeValue) -> return beControlShape.add(Area(r))
                isLuxControl(firstChild) -> return luxControlShape.add(Area(r))
            }
        }
    }

    /**
     * visibleRect is in the component's own coordinates; converting it lets shapes from different
     * components be combined in one space.
     */
    private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle {
        val intersection = component.visibleRect
        return SwingUtilities.convertRectangle(component, intersection, drawComponent)
    }

    /**
     * The LUX fill is painted first, then the BE fill over it, then the outline on top. Each color
     * comes from a pair of registry values, a color and an alpha.
     */
    fun paint() {
        val standaloneControlColor: Color = getColor(
            Registry.get(decryptString(-268169220 - 13783, 268169220 + 19057, 122462134309385L.toInt())),
            Registry.get(decryptString(-268169220 - 13782, 268169220 + 27457, 122462134309385L.toInt())),
        )

        val nestedControlInsideWidgetColor: Color = getColor(
            Registry.get(decryptString(-268169220 - 13781, -268169220 - 17239, 122462134309385L.toInt())),
            Registry.get(decryptString(-268169220 - 13788, 268169220 + 10515, 122462134309385L.toInt())),
        )

        if (!luxControlShape.isEmpty) {
            g.color = standaloneControlColor
            g.fill(luxControlShape)
        }

        if (!beControlShape.isEmpty) {
            g.color = nestedControlInsideWidgetColor
            g.fill(beControlShape)
        }

        // The outline uses the BE fill color at full opacity (alpha 255) so it stands out against
        // the translucent fill.
        val beControlLineColor = UIUtil.toAlpha(nestedControlInsideWidgetColor, 255)
        g.color = beControlLineColor
        g.draw(beControlLine)
    }

    /**
     * && binds tighter than ||, so this is true for a JComponent carrying the client property, or
     * for any BeControlsAccessibleJPanel.
     */
    private fun isBeControl(component: Component?): kotlin.Boolean {
        return component is JComponent &&
                component.getClientProperty(decryptString(860474550 - 13957, 860474550 - 11757, 83237326675481L.toInt())) != null ||
                component is BeControlsAccessibleJPanel
    }

    private fun isLuxControl(component: Component?): kotlin.Boolean {
        return component is LuxFrontendPanel
    }

    private fun isBeControlData(data: Any?): kotlin.Boolean {
        return data is BeControl
    }

    private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
        // MAGENTA is the default handed to asColor; the registry integer then sets the alpha
        // through toAlpha.
        return UIUtil.toAlpha(color.asColor(JBColor.MAGENTA)!!, alpha.asInteger())
    }

    private companion object {
        // Per-position masks used when unpacking the stored strings
        private val XOR_MASKS = intArrayOf(60, 100, 102, 32, 120, 114, 3)

        // Substitution table indexed by the first character of a stored string
        private val SHIFT_TABLE = intArrayOf(
            53, 38, 75, 65, 231, 144, 141, 2, 247, 180,
            228, 44, 48, 178, 0, 118, 130, 172, 91, 4,
            217, 108, 162, 147, 99, 52, 220, 176, 215, 185,
            154, 121, 74, 83, 169, 208, 68, 60, 56, 128,
            119, 198, 214, 137, 120, 181, 196, 211, 3, 116,
            102, 41, 25, 241, 6, 19, 39, 163, 14, 101,
            189, 184, 58, 200, 43, 156, 210, 192, 20, 216,
            188, 193, 10, 233, 55, 232, 167, 95, 132, 57,
            227, 92, 234, 106, 168, 195, 12, 171, 221, 47,
            61, 197, 110, 142, 13, 49, 77, 24, 67, 32,
            123, 45, 226, 164, 239, 134, 37, 122, 31, 96,
            28, 229, 153, 5, 22, 199, 212, 136, 149, 71,
            103, 245, 26, 146, 254, 206, 179, 143, 86, 152,
            94, 250, 213, 145, 177, 124, 112, 46, 151, 249,
            205, 203, 9, 78, 238, 187, 97, 201, 117, 242,
            135, 166, 70, 252, 202, 90, 59, 125, 34, 62,
            218, 209, 87, 148, 183, 51, 54, 81, 111, 224,
            175, 23, 36, 27, 159, 219, 140, 63, 35, 170,
            93, 105, 174, 186, 207, 150, 161, 158, 29, 98,
            244, 30, 113, 155, 248, 223, 182, 72, 133, 1,
            66, 114, 243, 191, 225, 21, 129, 69, 16, 76,
            18, 127, 230, 126, 115, 84, 139, 253, 109, 173,
            194, 8, 7, 85, 88, 204, 73, 160, 255, 11,
            251, 165, 240, 64, 89, 80, 138, 33, 237, 50,
            107, 131, 235, 79, 104, 190, 40, 82, 100, 246,
            17, 15, 236, 157, 222, 42,
        )

        /**
         * Fifteen packed entries, addressed by the index that decryptString derives.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Lazily filled cache parallel to encryptedStrings; a null slot means not decoded yet.
         */
        private val decryptedStrings: Array<String?>

        /**
         * Splits two data blocks into chunks; the character after each chunk gives the next
         * chunk's length. Each character is XORed with the block key combined with a position mask
         * cycling every 7. The second block uses its own starting length and key, and the loop
         * ends after it.
         */
        init {
            // Unpacks the two length-prefixed blocks of stored strings
            val strings = arrayOfNulls<String>(15)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = '\r'.code
            var position = -1
            var key = 46
            var secondBlock = false
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    chars[index] = (chars[index].code xor (key xor XOR_MASKS[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                if (secondBlock) break
                data = ""
                dataLength = data.length
                chunkLength = '\u0011'.code
                position = -1
                key = 41
                secondBlock = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(15)
        }

        // Decodes a stored string once and caches the result
        private fun decryptString(id: Int, seed: Int, salt: Int): String {
            // The slot is (id xor salt xor 0x4825) kept to 16 bits; callers pass triples that land
            // inside the 15-entry arrays.
            val index = (id xor salt xor 0x4825) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The first stored character's low byte picks a shift from SHIFT_TABLE, which is
                // applied to both running keys.
                val shift = SHIFT_TABLE[chars[0].code and 0xff]
                val mixed = seed xor salt
                // Subtraction wraps into 0..255. For example, a low byte of 10 with shift 30 gives
                // -20, which becomes 236.
                var low = (mixed and 0xff) - shift
                if (low < 0) {
                    low += 256
                }
                var high = ((mixed and 0xffff) ushr 8) - shift
                if (high < 0) {
                    high += 256
                }
                // Even and odd positions use separate running keys. After each character, its key
                // is rotated right by 3 within 8 bits and XORed with the decoded character, so
                // every output depends on the ones before it.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor low).toChar()
                        low = (((low ushr 3) or (low shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor high).toChar()
                        high = (((high ushr 3) or (high shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The result is interned and cached, so each slot is decoded at most once.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
