// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** How a forwarded port is shown to the user. */
data class PortPresentation(val name: String? = null, val description: String? = null)
