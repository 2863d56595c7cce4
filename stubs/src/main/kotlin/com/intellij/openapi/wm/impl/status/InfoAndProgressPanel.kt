// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm.impl.status

/** The status bar's progress panel. */
object InfoAndProgressPanel {
  /** The client property of a balloon content that only stands in for the progress balloon. */
  @JvmField val FAKE_BALLOON: Any = "InfoAndProgressPanel.FAKE_BALLOON"
}
