// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util

import javax.swing.Icon
import javax.swing.ImageIcon

/** Loads icons by path; here a blank 16x16 image whose description is the path. */
object IconLoader {
  @JvmStatic fun getIcon(path: String, aClass: Class<*>): Icon =
    ImageIcon(java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB), path)

  /** Icons loaded from urls (the stand-in loads none, so there is nothing to forget). */
  @JvmStatic fun removeIconUrl(url: String) {}
}
