// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the tooltip shown when the mouse rests over an element. */
data class HoverTooltip(val html: String)
