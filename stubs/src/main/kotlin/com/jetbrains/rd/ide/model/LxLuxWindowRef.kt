// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A streamed window, by its id. */
data class LxLuxWindowRef(val id: Int) : LxWindowRef()
