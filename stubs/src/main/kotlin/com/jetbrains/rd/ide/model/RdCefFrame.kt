// Stand-in for the rd protocol framework (the host's generated protocol models), not the real thing.
package com.jetbrains.rd.ide.model

data class RdCefFrame(val id: String, val url: String)
