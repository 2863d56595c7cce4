// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** The shortcuts a control reacts to on the client and what they run; [BeControl.style] lists their key strokes. */
private val shortcuts = java.util.WeakHashMap<BeControl, MutableList<Pair<ShortcutSet, () -> Unit>>>()

/** Runs [action] when the client presses [shortcut] in this control (while [lifetime] lives). */
fun <T : BeControl> T.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): T = also { control ->
  val entry = shortcut to action
  synchronized(shortcuts) { shortcuts.getOrPut(control) { mutableListOf() }.add(entry) }
  lifetime.onTermination { synchronized(shortcuts) { shortcuts[control]?.remove(entry) } }
}

/** Runs [action] when the client double-clicks this control. */
fun <T : BeControl> T.withDoubleClick(lifetime: Lifetime, action: () -> Unit): T = withCustomShortcut(lifetime, DOUBLE_CLICK, true, action)

/** What the client does when [shortcut] is pressed in [control]: the actions registered for it run. */
fun pressShortcut(control: BeControl, shortcut: ShortcutSet) {
  synchronized(shortcuts) { shortcuts[control]?.filter { it.first == shortcut }?.map { it.second } }?.forEach { it() }
}

/** The pseudo shortcut of a double click. */
val DOUBLE_CLICK: ShortcutSet = ShortcutSet()
