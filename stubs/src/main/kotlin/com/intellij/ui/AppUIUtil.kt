// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import java.awt.RenderingHints
import javax.swing.SwingUtilities

object AppUIUtil {
  /** The application's icon at a size; the example host has no icon of its own: a blank one. */
  @JvmStatic fun loadApplicationIcon(context: com.intellij.ui.scale.ScaleContext, size: Int): javax.swing.Icon =
    javax.swing.ImageIcon(java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB))
  @JvmStatic fun invokeOnEdt(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }

  /** The fractional-metrics hint for UI text (off, the host's default). */
  @JvmStatic fun getAdjustedFractionalMetricsValue(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
}
