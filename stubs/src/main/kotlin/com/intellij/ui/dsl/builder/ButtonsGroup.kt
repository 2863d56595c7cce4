// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import javax.swing.AbstractButton
import javax.swing.ButtonGroup

/** Radio buttons of which one is selected, each standing for a value. */
class ButtonsGroup internal constructor(internal val root: DialogPanel) {
  private val group = ButtonGroup()
  internal val buttons = ArrayList<Pair<AbstractButton, Any?>>()

  internal fun add(button: AbstractButton, value: Any?) {
    group.add(button)
    buttons += button to value
  }
}
