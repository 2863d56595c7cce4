// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.ui

import java.awt.RenderingHints

/** The appearance settings (defaults of the host). */
class UISettings {
  var showIdeHelpTooltip: Boolean = true

  companion object {
    private val instance = UISettings()
    @JvmStatic fun getInstance(): UISettings = instance
    @JvmStatic fun isIdeHelpTooltipEnabled(): Boolean = instance.showIdeHelpTooltip
    @JvmStatic val editorFractionalMetricsHint: Any get() = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  }
}
