// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A size of a streamed window, in client pixels. */
data class LxSize(val width: Int, val height: Int)
