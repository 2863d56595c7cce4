// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: console text a client asks the filters to run over. */
data class FilterContext(val text: String, val filterKind: FilterKind)
