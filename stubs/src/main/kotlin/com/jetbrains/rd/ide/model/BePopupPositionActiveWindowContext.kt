// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: centred in the active window of the project. */
data class BePopupPositionActiveWindowContext(val projectId: RdProjectId) : BePopupPositionContext()
