// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup

import javax.swing.JComponent

class ComponentPopupBuilder(private val content: JComponent) {
  fun setRequestFocus(value: Boolean) = this
  fun setFocusable(value: Boolean) = this
  fun setCancelOnClickOutside(value: Boolean) = this
  fun setCancelOnOtherWindowOpen(value: Boolean) = this
  fun setCancelOnWindowDeactivation(value: Boolean) = this
  fun setCancelKeyEnabled(value: Boolean) = this
  fun createPopup(): JBPopup = JBPopup(content)
}
