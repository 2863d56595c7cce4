// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: an undo-transparent command group. */
class RdTrnspGroupId : RdCmdGroupId() { override fun toString() = "RdTrnspGroupId" }
