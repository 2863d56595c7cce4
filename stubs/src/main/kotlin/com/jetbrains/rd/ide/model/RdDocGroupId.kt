// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the command group of one document. */
data class RdDocGroupId(val fileId: RdFileId) : RdCmdGroupId()
