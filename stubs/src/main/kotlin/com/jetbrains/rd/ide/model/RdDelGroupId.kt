// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the group of deleting in an editor. */
class RdDelGroupId : RdCmdGroupId() { override fun toString() = "RdDelGroupId" }
