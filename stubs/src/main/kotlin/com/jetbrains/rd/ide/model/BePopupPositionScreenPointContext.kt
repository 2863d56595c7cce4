// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: at a point of the screen. */
data class BePopupPositionScreenPointContext(val x: Int, val y: Int) : BePopupPositionContext()
