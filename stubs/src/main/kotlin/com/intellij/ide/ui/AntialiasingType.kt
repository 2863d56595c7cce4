// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.ui

import java.awt.RenderingHints

/** How text is antialiased; greyscale for the UI and the editor (the host's defaults). */
enum class AntialiasingType(val hint: Any) {
  SUBPIXEL(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB),
  GREYSCALE(RenderingHints.VALUE_TEXT_ANTIALIAS_ON),
  OFF(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

  companion object {
    @JvmStatic var ide: AntialiasingType = GREYSCALE
    @JvmStatic var editor: AntialiasingType = GREYSCALE
    @JvmStatic fun getKeyForCurrentScope(inEditor: Boolean): Any = (if (inEditor) editor else ide).hint
  }
}
