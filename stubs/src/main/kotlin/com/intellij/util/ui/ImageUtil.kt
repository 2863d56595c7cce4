// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

import java.awt.GraphicsConfiguration
import java.awt.image.BufferedImage

/** Images for a graphics configuration (scale 1 here). */
object ImageUtil {
  @JvmStatic fun createImage(gc: GraphicsConfiguration?, width: Int, height: Int, type: Int): BufferedImage = BufferedImage(width, height, type)
}
