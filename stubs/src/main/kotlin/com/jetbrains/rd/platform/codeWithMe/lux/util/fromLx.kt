// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.lux.util

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.ide.model.LxWindowRef
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.InputMethodEvent
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import java.awt.font.TextHitInfo
import java.text.AttributedString

/** AWT events from the client's events on a streamed window, aimed at the deepest component under the point (or the focus owner). */
fun fromLx(event: LxKeyEvent, clientId: ClientId, target: Window): AWTEvent? =
  KeyEvent(target.focusOwner ?: target, event.id, event.time, event.modifiers, event.keyCode, event.keyChar)

fun fromLx(event: LxMouseEventBase, clientId: ClientId, target: Window, popupTrigger: Boolean, refEvent: MouseEvent?): AWTEvent? {
  val type = (event as? LxMouseEvent)?.type ?: LxMouseEventType.Moved
  val id = when (type) {
    LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
    LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
    LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
    LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
    LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
    LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
    LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
  }
  val source = if (id == MouseEvent.MOUSE_DRAGGED && refEvent != null) refEvent.component else target.findComponentAt(event.x, event.y) ?: target
  val point = javax.swing.SwingUtilities.convertPoint(target, event.x, event.y, source)
  val mouse = event as? LxMouseEvent
  return MouseEvent(source, id, event.time, event.modifiers, point.x, point.y, mouse?.clickCount ?: 0, popupTrigger, mouse?.button ?: 0)
}

fun fromLx(event: LxInputMethodEvent, clientId: ClientId, target: Window): AWTEvent? =
  InputMethodEvent(target.focusOwner ?: target, InputMethodEvent.INPUT_METHOD_TEXT_CHANGED, AttributedString(event.text).iterator,
                   event.text.length, TextHitInfo.leading(0), null)

fun fromLx(event: LxWindowEvent, clientId: ClientId, target: Window, resolve: (LxWindowRef?) -> Window?): AWTEvent? =
  WindowEvent(target, event.id, resolve(event.opposite))
