// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.util.reactive.Property

/** Protocol model: the client asks for the submenu of an item; the backend sets it. */
class RdExpandSubmenuRequest(val expandedItem: Int) {
  val submenu: Property<RdPopupSubmenuModel?> = Property(null)
}
