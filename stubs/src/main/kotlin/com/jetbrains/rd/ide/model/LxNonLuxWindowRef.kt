// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A window that is not streamed (a window of the client itself). */
class LxNonLuxWindowRef : LxWindowRef() {
  override fun toString() = "LxNonLuxWindowRef"
}
