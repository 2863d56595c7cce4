// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.TextFieldWithBrowseButton
import javax.swing.AbstractButton
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent

/** One component in a row, with its bindings and checks registered on the panel. */
class Cell<T : JComponent> internal constructor(val component: T, internal val root: DialogPanel) {
  fun gap(gap: RightGap): Cell<T> = this
  fun align(align: AlignX): Cell<T> = this
  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }

  /** Calls [listener] when the user changes the component's value. */
  fun onChanged(listener: (T) -> Unit): Cell<T> = apply {
    val text = (component as? TextFieldWithBrowseButton)?.textField ?: component as? JTextComponent
    when {
      text != null -> text.document.addDocumentListener(object : DocumentListener {
        override fun insertUpdate(e: DocumentEvent) = listener(component)
        override fun removeUpdate(e: DocumentEvent) = listener(component)
        override fun changedUpdate(e: DocumentEvent) = listener(component)
      })
      component is AbstractButton -> component.addItemListener { listener(component) }
      component is JComboBox<*> -> component.addActionListener { listener(component) }
    }
  }

  /** A check run when the dialog's OK is pressed. */
  fun validationOnApply(callback: (T) -> ValidationInfo?): Cell<T> = apply { root.validationsOnApply += { callback(component) } }
}
