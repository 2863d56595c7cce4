// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane

/** Drags out of a frontend project-view pane. */
abstract class DnDClientSource(protected val clientPane: AbstractProjectViewPane) : DnDSource {
  /** The text shown while dragging. */
  open fun getName(bean: DnDDragStartBean): String? = null
}
