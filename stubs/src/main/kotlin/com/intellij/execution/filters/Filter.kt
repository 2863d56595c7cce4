// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.execution.filters

import com.intellij.openapi.editor.markup.TextAttributes

/** Finds hyperlinks and highlighted ranges in a line of console output. */
fun interface Filter {
  /** [entireLength] is the offset just past the line in the whole text. */
  fun applyFilter(line: String, entireLength: Int): Result?

  open class ResultItem(
    val highlightStartOffset: Int,
    val highlightEndOffset: Int,
    val hyperlinkInfo: HyperlinkInfo?,
    val highlightAttributes: TextAttributes? = null,
    val followedHyperlinkAttributes: TextAttributes? = null,
  )

  class Result(val resultItems: List<ResultItem>)
}
