// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.MouseEvent

/** Usage statistics of toolbar clicks; here the recorded clicks are kept in a list. */
object ToolbarClicksCollector {
  val clicks: MutableList<Pair<AnAction, String>> = java.util.Collections.synchronizedList(mutableListOf())

  @JvmStatic fun record(action: AnAction, place: String, event: MouseEvent?, context: DataContext) {
    clicks += action to place
  }
}
