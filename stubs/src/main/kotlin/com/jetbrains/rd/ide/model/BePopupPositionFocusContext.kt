// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: centred on the focused component. */
class BePopupPositionFocusContext : BePopupPositionContext() { override fun toString() = "BePopupPositionFocusContext" }
