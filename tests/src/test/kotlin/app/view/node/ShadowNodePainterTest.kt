/*
 * Paints a 100 by 40 node at (10, 10) into a 120 by 60 image and samples pixels, so the box spans
 * x 10 to 110 and y 10 to 50.
 */
package app.view.node

import java.awt.image.BufferedImage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ShadowNodePainterTest {
  private val node = RealizerBase(10.0, 10.0, 100.0, 40.0)

  private fun paint(painter: ShadowNodePainter) = BufferedImage(120, 60, BufferedImage.TYPE_INT_ARGB).also {
    val g = it.createGraphics()
    painter.paint(node, g)
    g.dispose()
  }

  @Test
  fun `paints fill, gloss and shadow, and hit tests the rounded box`() {
    val painter = ShadowNodePainter().apply { shadowSize = 8.0 }
    val image = paint(painter)
    // (60, 45) lies inside the box near its bottom and must be the opaque fill.
    assertEquals(0xffffcc00.toInt(), image.getRGB(60, 45))
    // (35, 20) lies in the box's upper part and must differ from the fill sample.
    assertTrue(image.getRGB(35, 20) != image.getRGB(60, 45))
    // x 112 is 2 pixels right of the box, within the 8-pixel shadow, so its alpha must be partial.
    assertTrue(image.getRGB(112, 30) ushr 24 in 1..254)
    assertTrue(painter.containsPoint(node, 60.0, 30.0))
    // (10.5, 10.5) lies inside the bounding rectangle but outside the rounded corner.
    assertFalse(painter.containsPoint(node, 10.5, 10.5))
  }

  @Test
  fun `no shadow when disabled`() {
    val image = paint(ShadowNodePainter().apply { isShadowEnabled = false })
    assertEquals(0, image.getRGB(112, 30) ushr 24)
  }
}
