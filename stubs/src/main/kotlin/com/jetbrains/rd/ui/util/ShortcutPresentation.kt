// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet
import java.awt.event.InputEvent
import java.awt.event.KeyEvent

/** The text of each key stroke of the set, as the client shows it ("Ctrl+Enter"). */
fun ShortcutSet.getStringPresentation(): List<String> = keyStrokes.map { stroke ->
  val modifiers = InputEvent.getModifiersExText(stroke.modifiers)
  (if (modifiers.isEmpty()) "" else "$modifiers+") + KeyEvent.getKeyText(stroke.keyCode)
}
