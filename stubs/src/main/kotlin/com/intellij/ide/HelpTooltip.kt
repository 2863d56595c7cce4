// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

import javax.swing.JComponent

/** A rich tooltip; here its description becomes the component's tooltip text. */
class HelpTooltip {
  private var description: String? = null

  fun setDescription(description: String?): HelpTooltip = apply { this.description = description }

  fun installOn(component: JComponent) {
    component.putClientProperty(HelpTooltip::class.java, this)
    component.toolTipText = description
  }

  companion object {
    @JvmStatic fun dispose(component: JComponent) {
      if (component.getClientProperty(HelpTooltip::class.java) != null) {
        component.putClientProperty(HelpTooltip::class.java, null)
        component.toolTipText = null
      }
    }

    @JvmStatic fun hide(component: JComponent) {}
  }
}
