// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.Window
import java.awt.event.MouseEvent

/** The toolkit's mouse peer: it keeps the component under the cursor from the mouse events it is given. */
object IdeMouseInfoPeer {
  private var underCursor: Component? = null

  @JvmStatic fun processMouseEvent(event: MouseEvent, target: Window) {
    underCursor = if (event.id == MouseEvent.MOUSE_EXITED) null else event.component
  }

  @JvmStatic fun getComponentUnderCursor(): Component? = underCursor
}
