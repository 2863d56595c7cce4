// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the group of typing in an editor. */
class RdEdtGroupId : RdCmdGroupId() { override fun toString() = "RdEdtGroupId" }
