// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent

/** Calls [onDoubleClick] on a double click of the left button; a true answer consumes the click. */
abstract class DoubleClickListener {
  protected abstract fun onDoubleClick(event: MouseEvent): Boolean

  fun installOn(component: JComponent) {
    component.addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) {
        if (e.button == MouseEvent.BUTTON1 && e.clickCount == 2 && onDoubleClick(e)) e.consume()
      }
    })
  }
}
