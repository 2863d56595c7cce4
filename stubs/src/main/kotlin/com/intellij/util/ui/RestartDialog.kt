// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

/** Tells the user that the IDE must restart; the host takes the implementation registered for it. */
interface RestartDialog {
  fun showRestartRequired()
}
