// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui

import javax.swing.JComponent

/** A dialog put together from a centre panel and actions. There is no window here, so no one presses OK: [show] closes it cancelled. */
open class DialogBuilder {
  var title: String? = null
    private set
  var centerPanel: JComponent? = null
    private set
  val actions = ArrayList<CustomizableAction>()

  fun setTitle(title: String?) { this.title = title }
  fun setCenterPanel(panel: JComponent) { centerPanel = panel }
  fun addOkAction(): CustomizableAction = CustomizableAction(DialogWrapper.OK_EXIT_CODE).also { actions += it }
  fun addCancelAction(): CustomizableAction = CustomizableAction(DialogWrapper.CANCEL_EXIT_CODE).also { actions += it }

  open fun show(): Int = DialogWrapper.CANCEL_EXIT_CODE

  class CustomizableAction(val exitCode: Int) {
    var text: String? = null
      private set
    fun setText(text: String?) { this.text = text }
  }
}
