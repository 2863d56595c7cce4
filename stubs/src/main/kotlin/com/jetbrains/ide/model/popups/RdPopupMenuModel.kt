// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.util.reactive.Property

/** Protocol model: a popup menu on the client: its items, the item it runs or previews, the submenu it expands. */
class RdPopupMenuModel(
  initialItems: List<RdPopupMenuModelItem>,
  val windowContext: RdDefaultPopupWindowContext,
  val title: String?,
  val isSearchable: Boolean,
  val closeOnExecute: Boolean,
) {
  val items: Property<RdPopupMenuModelItems> = Property(RdPopupMenuModelItems(initialItems, 0, 0))
  val executeItem: RdEndpoint<Int, Boolean> = RdEndpoint()
  val previewItem: RdEndpoint<Int, RdIntentionPreviewInfo?> = RdEndpoint()
  val expandSubmenu: Property<RdExpandSubmenuRequest?> = Property(null)
  val isPrepared: Property<Boolean> = Property(false)
}
