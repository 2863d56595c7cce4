// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A cursor shown over a streamed window: the AWT cursor type. */
data class LxCursor(val type: Int)
