// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a quick-documentation session opened for a client's editor. */
data class QuickDocSession(val sessionId: Int, val editorId: String, val info: QuickDocElementInfo?) {
  val initialInfo: QuickDocElementInfo? get() = info
  /** Asks the backend for the element a documentation link leads to. */
  val fetchInfoByLink: com.jetbrains.rd.framework.impl.RdCall<String, QuickDocElementInfo?> = com.jetbrains.rd.framework.impl.RdCall()
}
