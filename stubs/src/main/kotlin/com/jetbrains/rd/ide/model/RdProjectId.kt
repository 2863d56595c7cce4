// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the id of a project on the wire. */
data class RdProjectId(val value: String)
