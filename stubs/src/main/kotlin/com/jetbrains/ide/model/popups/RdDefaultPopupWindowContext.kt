// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.ide.model.popups

/** Protocol model: the window a popup menu opens in (the active one). */
class RdDefaultPopupWindowContext { override fun toString() = "RdDefaultPopupWindowContext" }
