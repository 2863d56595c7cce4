// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

/** An ancestor listener that ignores every event it does not override. */
abstract class AncestorListenerAdapter : AncestorListener {
  override fun ancestorAdded(event: AncestorEvent) {}
  override fun ancestorRemoved(event: AncestorEvent) {}
  override fun ancestorMoved(event: AncestorEvent) {}
}
