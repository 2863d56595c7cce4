// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A point of a streamed window, in client pixels. */
data class LxPoint(val x: Int, val y: Int)
