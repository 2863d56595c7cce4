// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util

/** A half-open range of offsets in a text. */
class TextRange(val startOffset: Int, val endOffset: Int) {
  val length: Int get() = endOffset - startOffset
  fun substring(text: String): String = text.substring(startOffset, endOffset)
  fun contains(offset: Int): Boolean = offset in startOffset until endOffset
  fun contains(range: TextRange): Boolean = range.startOffset >= startOffset && range.endOffset <= endOffset
  override fun equals(other: Any?) = other is TextRange && other.startOffset == startOffset && other.endOffset == endOffset
  override fun hashCode() = startOffset * 31 + endOffset
  override fun toString() = "($startOffset,$endOffset)"
}
