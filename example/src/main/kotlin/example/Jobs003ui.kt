package example

import com.intellij.ide.dialogs.MinHeightPanel
import com.intellij.ide.dialogs.PlaceholderTextArea
import com.intellij.ui.JBColor
import java.awt.FlowLayout
import java.awt.image.BufferedImage
import javax.swing.JLabel

/** 003_com, the Java dialog, consent and licence UI: the host creates the panels as its dialogs do. */
val jobs003ui: Map<String, Job> = mapOf(
  "min-height" to { input ->
    val panel = MinHeightPanel(null, FlowLayout())
    panel.add(JLabel(input.getOrElse(1) { "label" }))
    val before = panel.minimumSize.height
    panel.setSize(200, input.getOrElse(0) { "0" }.toInt())
    "minimum height: ${panel.minimumSize.height} (layout's own: $before, panel's height: ${panel.height})"
  },
  "placeholder" to { input ->
    val area = PlaceholderTextArea(3, 20, input.getOrElse(0) { "Describe the problem" })
    area.setSize(300, 60)
    if (input.size > 1) area.text = input.drop(1).joinToString(" ")
    val image = BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    area.paint(g)
    g.dispose()
    val grey = (0 until 300).sumOf { x -> (0 until 60).count { y -> image.getRGB(x, y) == JBColor.GRAY.rgb } }
    "text: '${area.text}', placeholder painted: ${grey > 0} ($grey grey pixels)"
  },
)
