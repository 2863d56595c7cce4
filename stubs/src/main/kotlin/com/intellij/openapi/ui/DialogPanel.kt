// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui

import javax.swing.BoxLayout
import javax.swing.JPanel

/** A panel built by the UI DSL: [apply] writes its inputs into their bound properties, [validateAll] checks them. */
class DialogPanel : JPanel() {
  val applyCallbacks = ArrayList<() -> Unit>()
  val validationsOnApply = ArrayList<() -> ValidationInfo?>()

  init { layout = BoxLayout(this, BoxLayout.Y_AXIS) }

  fun apply() = applyCallbacks.forEach { it() }
  fun validateAll(): List<ValidationInfo> = validationsOnApply.mapNotNull { it() }
}
