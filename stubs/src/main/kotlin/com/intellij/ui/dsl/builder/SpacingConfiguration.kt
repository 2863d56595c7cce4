// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

/** Gaps between the components of a panel. */
interface SpacingConfiguration {
  val verticalComponentGap: Int
}
