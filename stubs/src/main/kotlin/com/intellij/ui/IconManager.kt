// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

/** The icon loader; activation only marks it active (no icons are drawn here). */
object IconManager {
  @Volatile var isActivated: Boolean = false
    private set
  @JvmStatic fun activate(impl: Any?) { isActivated = true }
}
