// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType

/** Builds a grid of rows whose cells span columns: [newRowChild] opens a row, [existingRowChild] adds to it. */
class SpanGridBuilder(val grid: BeControl) {
  private var row: BeControl? = null

  fun newRowChild(width: BeSizingType, height: BeSizingType, span: Int, canShrink: Boolean = true, content: () -> BeControl) {
    row = BeControl("row").also { grid.children.add(it) }
    existingRowChild(width, span, canShrink, content)
  }

  fun existingRowChild(width: BeSizingType, span: Int, canShrink: Boolean = true, content: () -> BeControl) {
    (row ?: BeControl("row").also { row = it; grid.children.add(it) }).children.add(content())
  }
}
