// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: text with attributes (here plain text). */
data class RdRichAttributedText(val text: String)
