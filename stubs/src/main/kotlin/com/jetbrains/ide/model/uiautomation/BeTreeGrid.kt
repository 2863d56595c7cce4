// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** Model: a list or tree of lines under an invisible root, and how it scrolls. */
class BeTreeGrid : BeControl("treeGrid") {
  /** The settings of the grid. */
  class Configuration {
    val autoScroll: Property<BeScrollSettings> = Property(BeScrollSettings.NO_AUTOSCROLL)
  }

  val fakeRoot: BeTreeGridLine = BeTreeGridLine(null).also { children.add(it) }
  val configuration: Configuration = Configuration()
}
