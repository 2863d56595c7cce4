// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A window event (AWT event id) of a streamed window; [opposite] is the other window of a focus change. */
data class LxWindowEvent(val id: Int, val opposite: LxWindowRef? = null) : LxEvent()
