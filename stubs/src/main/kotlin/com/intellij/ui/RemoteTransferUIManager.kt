// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import javax.swing.JComponent

/** Marks on components and editors that say how they reach a remote client (client properties of the component). */
object RemoteTransferUIManager {
  private const val FORBID_IN_LUX = "RemoteTransferUIManager.forbidBeControlizationInLux"
  private const val WELL_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable"
  private const val PAINTED_QUICKLY = "RemoteTransferUIManager.paintedQuickly"

  @JvmStatic fun forbidBeControlizationInLux(component: JComponent) = component.putClientProperty(FORBID_IN_LUX, true)
  @JvmStatic fun setWellBeControlizable(component: JComponent) = component.putClientProperty(WELL_CONTROLIZABLE, true)
  @JvmStatic fun markPaintedQuickly(component: JComponent) = component.putClientProperty(PAINTED_QUICKLY, true)

  @JvmStatic fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBID_IN_LUX) == true
  @JvmStatic fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = isBeControlizationForbiddenInLux(editor.contentComponent)
  @JvmStatic fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_CONTROLIZABLE) == true
  @JvmStatic fun isPaintedQuickly(component: JComponent): Boolean = component.getClientProperty(PAINTED_QUICKLY) == true
}
