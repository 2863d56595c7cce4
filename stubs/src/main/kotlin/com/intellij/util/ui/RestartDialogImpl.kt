// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

/** The local restart dialog; headless, it records that it was shown. */
object RestartDialogImpl {
  @Volatile var shownCount: Int = 0
    private set
  @JvmStatic fun showRestartRequired() { shownCount++ }
}
