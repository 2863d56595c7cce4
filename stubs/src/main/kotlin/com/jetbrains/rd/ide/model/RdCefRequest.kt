// Stand-in for the rd protocol framework (the host's generated protocol models), not the real thing.
package com.jetbrains.rd.ide.model

data class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>)
