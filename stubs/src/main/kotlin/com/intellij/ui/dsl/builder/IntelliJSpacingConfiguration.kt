// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

/** The host's default gaps. */
open class IntelliJSpacingConfiguration : SpacingConfiguration {
  override val verticalComponentGap: Int = 6
}
