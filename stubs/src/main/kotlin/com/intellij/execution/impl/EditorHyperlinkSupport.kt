// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Document

/** Hyperlinks in console editors. */
object EditorHyperlinkSupport {
  /** The text of a line, with its line break when [includeEol] and it has one. */
  @JvmStatic fun getLineText(document: Document, lineNumber: Int, includeEol: Boolean): String {
    val start = document.getLineStartOffset(lineNumber)
    val end = document.getLineEndOffset(lineNumber)
    val withEol = if (includeEol && end < document.textLength) end + 1 else end
    return document.text.substring(start, withEol)
  }
}
