// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.dnd

import javax.swing.JComponent

/** Drag sources and targets by component (Swing's own drag gestures are not wired here). */
class DnDManager {
  private val sources = java.util.WeakHashMap<JComponent, DnDSource>()
  private val targets = java.util.WeakHashMap<JComponent, DnDTarget>()

  fun registerSource(source: DnDSource, component: JComponent) { sources[component] = source }
  fun registerTarget(target: DnDTarget, component: JComponent) { targets[component] = target }
  fun getSource(component: JComponent): DnDSource? = sources[component]
  fun getTarget(component: JComponent): DnDTarget? = targets[component]

  companion object {
    private val instance = DnDManager()
    @JvmStatic fun getInstance(): DnDManager = instance
  }
}
