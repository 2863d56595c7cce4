// Stand-in for the IDE runtime's API (the IDE maker's JDK extensions), not the real thing: only the members the project calls.
package com.jetbrains

import java.awt.Font
import java.awt.FontMetrics
import java.awt.font.FontRenderContext

/** The runtime's extensions: here the font-metrics accessor, computed with the JDK's glyph vectors. */
object JBR {
  @JvmStatic fun getFontMetricsAccessor(): FontMetricsAccessor = FontMetricsAccessor()

  class FontMetricsAccessor {
    /** Metrics of the font as text is drawn in [context]. */
    fun getMetrics(font: Font, context: FontRenderContext): FontMetrics = ContextMetrics(font, context)

    /** The advance of one code point. */
    fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float {
      val context = (metrics as? ContextMetrics)?.context ?: metrics.fontRenderContext
      return metrics.font.createGlyphVector(context, String(Character.toChars(codePoint))).getGlyphMetrics(0).advanceX
    }
  }

  private class ContextMetrics(font: Font, val context: FontRenderContext) : FontMetrics(font) {
    override fun getFontRenderContext(): FontRenderContext = context
  }
}
