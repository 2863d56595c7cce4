// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document

/** A filter with a heavy pass over the whole document, run off the UI thread. */
interface FilterMixin {
  fun shouldRunHeavy(): Boolean
  fun applyHeavyFilter(document: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit)
}
