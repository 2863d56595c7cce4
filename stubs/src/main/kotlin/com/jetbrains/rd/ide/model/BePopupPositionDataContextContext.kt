// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: where the client's data context puts it (its focused component). */
class BePopupPositionDataContextContext : BePopupPositionContext() { override fun toString() = "BePopupPositionDataContextContext" }
