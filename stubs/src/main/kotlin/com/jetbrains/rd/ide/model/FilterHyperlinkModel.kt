// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a hyperlink found by a console filter; equal when all its fields are. */
class FilterHyperlinkModel(val includeInOccurenceNavigation: Boolean, attributesKey: String, id: Long, properties: HighlighterPropertiesModel, start: Int, end: Int)
  : FilterHighlighterModelBase(attributesKey, id, properties, start, end) {
  override fun equals(other: Any?) = other is FilterHyperlinkModel && toString() == other.toString() && id == other.id
  override fun hashCode() = toString().hashCode()
  override fun toString() = "hyperlink #$id $start-$end $attributesKey"
}
