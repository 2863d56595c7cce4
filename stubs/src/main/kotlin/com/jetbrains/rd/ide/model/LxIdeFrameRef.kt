// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** The main frame. */
class LxIdeFrameRef : LxWindowRef() {
  override fun toString() = "LxIdeFrameRef"
}
