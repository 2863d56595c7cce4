// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.diff.requests

import com.intellij.diff.contents.DiffContent

/** Two contents to compare, with a title for the window and one for each side. */
class SimpleDiffRequest(val title: String?, content1: DiffContent, content2: DiffContent, title1: String?, title2: String?) {
  val contents: List<DiffContent> = listOf(content1, content2)
  val contentTitles: List<String?> = listOf(title1, title2)
}
