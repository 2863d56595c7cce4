/*
 * Turns a list, tree or table into a grid with one line per item, read when the content is made
 * rather than when the provider is built. A line is labelled by the namer if one is set, or else
 * by the item's toString. On a double-click the item goes to each chosen callback that is set, the
 * settings are marked OK and the popup is disposed. The popup is always made focusable.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

// The content of a popup to choose from a list, tree or table: a grid of its items (their names by the namer when
// filtering is on); a double-clicked item is chosen: the chosen callbacks get it and the popup closes with OK
class BeListPopupContentProvider<T> private constructor(override val initialContent: JComponent, private val items: () -> List<Any?>) :
  BePopupContentProvider() {
  /**
   * The items are the model's elements in index order; an empty model gives an empty grid.
   */
  constructor(list: JList<T>) : this(list, { (0 until list.model.size).map { list.model.getElementAt(it) } })
  /**
   * Only the rows shown now count, so children of collapsed nodes are left out; a row without a
   * path gives null.
   */
  constructor(tree: JTree) : this(tree, { (0 until tree.rowCount).map { tree.getPathForRow(it)?.lastPathComponent } })
  /**
   * Only the value in column 0 of each row is used.
   */
  constructor(table: JTable) : this(table, { (0 until table.rowCount).map { table.getValueAt(it, 0) } })

  var itemChosenRunnable: Runnable? = null
  var itemChosenCallBack: Consumer<in T?>? = null
  var itemsChosenCallBack: Consumer<in Set<T>>? = null
  var itemSelectedCallback: Consumer<in T>? = null
  var namerForFiltering: Function<in T, String>? = null
  var filterAlwaysVisible: Boolean = false
  var autoSelectIfEmpty: Boolean = true
  var shouldScrollToPreselectedValue: Boolean = true
  var closeOnEnter: Boolean = true
  var autoselectOnMove: Boolean = true
  var font: Font? = null

  override fun modifySettings(settings: BePopupSettings) {
    settings.focusable = true
  }

  @Suppress("UNCHECKED_CAST")
  override fun createContent(lifetime: Lifetime, settings: BePopupSettings, popup: BackendBeAbstractPopup): BeControl {
    val grid = BeTreeGrid()
    // items() runs here, so the grid shows the component's rows as they are at this moment.
    items().forEach { item ->
      val text = namerForFiltering?.`fun`(item as T) ?: item.toString()
      grid.fakeRoot.children.add(BeTreeGridLine(text).withDoubleClick(lifetime) {
        // The callbacks run in this order: the runnable, then the single item, then a one-element
        // set; any that is null is skipped.
        itemChosenRunnable?.run()
        itemChosenCallBack?.consume(item as T)
        itemsChosenCallBack?.consume(setOf(item as T))
        // ok is set before dispose, so the settings already show OK when the popup closes.
        settings.ok = true
        popup.dispose()
      })
    }
    return grid
  }
}
