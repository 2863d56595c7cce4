// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.util.reactive.Property

/** Protocol model: the submenu of an item: its items and the item the client runs. */
class RdPopupSubmenuModel(val title: String?, val isSearchable: Boolean, val closeOnExecute: Boolean) {
  val items: Property<RdPopupMenuModelItems?> = Property(null)
  val executeItem: RdEndpoint<Int, Boolean> = RdEndpoint()
  val isPrepared: Property<Boolean> = Property(false)
}
