// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl

/** Builds a grid of rows, one control a row. */
class VerticalGridBuilder(val grid: BeControl) {
  fun row(content: () -> BeControl) {
    grid.children.add(content())
  }
}
