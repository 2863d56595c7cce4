// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a highlighted range found by a console filter. */
class FilterHighlighterModel(attributesKey: String, id: Long, properties: HighlighterPropertiesModel, start: Int, end: Int)
  : FilterHighlighterModelBase(attributesKey, id, properties, start, end) {
  override fun toString() = "highlight $start-$end $attributesKey"
}
