// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import javax.swing.JComponent

/** Copy, cut and paste of the elements a view selects. */
open class CopyPasteDelegator(val project: Project, val component: JComponent) {
  open fun getSelectedElements(dataContext: DataContext): Array<out Any> = emptyArray()

  val copyProvider: CopyProvider = object : CopyProvider { override fun toString() = "copy" }
  val cutProvider: CutProvider = object : CutProvider { override fun toString() = "cut" }
  val pasteProvider: PasteProvider = object : PasteProvider { override fun toString() = "paste" }
}
