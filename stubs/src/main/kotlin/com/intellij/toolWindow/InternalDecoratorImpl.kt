// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.toolWindow

import com.intellij.openapi.wm.impl.InternalDecorator
import javax.swing.JComponent

/** The frame around a tool window's content, with an optional component above the content. */
open class InternalDecoratorImpl : InternalDecorator() {
  var headerComponent: JComponent? = null
    set(value) {
      field?.let { remove(it) }
      field = value
      value?.let { add(it, java.awt.BorderLayout.NORTH) }
    }
}
