// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a highlighted range or hyperlink found by a console filter. */
abstract class FilterHighlighterModelBase(val attributesKey: String, val id: Long, val properties: HighlighterPropertiesModel, val start: Int, val end: Int)
