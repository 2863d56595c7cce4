// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import javax.swing.JComponent

/** Context menus; here the component keeps the group and place its menu would show. */
object PopupHandler {
  @JvmStatic fun installPopupMenu(component: JComponent, group: ActionGroup, place: String) {
    component.putClientProperty(ActionGroup::class.java, group to place)
  }
}
