// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a hyperlink the client clicked, in the text it was found in. */
data class FilterNavigation(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)
