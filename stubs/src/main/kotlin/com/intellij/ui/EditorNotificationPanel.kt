// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import java.awt.Color
import javax.swing.JLabel
import javax.swing.JPanel

/** A banner with a text and a close action. */
open class EditorNotificationPanel(background: Color) : JPanel(java.awt.BorderLayout()) {
  private val label = JLabel()
  private var closeAction: Runnable? = null

  init {
    this.background = background
    add(label, java.awt.BorderLayout.CENTER)
  }

  val text: String get() = label.text

  fun setText(text: String) { label.text = text }
  fun setCloseAction(action: Runnable) { closeAction = action }

  /** What the close button does. */
  fun close() { closeAction?.run() }
}
