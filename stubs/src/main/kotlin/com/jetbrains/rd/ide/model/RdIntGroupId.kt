// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a command group named by a number. */
data class RdIntGroupId(val id: Int) : RdCmdGroupId()
