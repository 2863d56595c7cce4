// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** How a forwarded port is shown to the user. */
data class PortPresentation(var name: String? = null, var description: String? = null, var icon: javax.swing.Icon? = null, var tooltip: String? = null)
