// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.options

/** A named group of settings pages. */
interface ConfigurableGroup {
  fun getDisplayName(): String
  fun getConfigurables(): Array<Configurable>
}
