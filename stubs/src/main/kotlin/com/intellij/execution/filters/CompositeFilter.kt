// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project

/** Runs several filters over a line and joins what they found; their heavy passes run together too. */
class CompositeFilter(private val project: Project, private val filters: List<Filter>) : Filter, FilterMixin {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
    val items = filters.mapNotNull { it.applyFilter(line, entireLength) }.flatMap { it.resultItems }
    return if (items.isEmpty()) null else Filter.Result(items)
  }

  override fun shouldRunHeavy(): Boolean = filters.any { it is FilterMixin && it.shouldRunHeavy() }

  override fun applyHeavyFilter(document: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit) {
    filters.filterIsInstance<FilterMixin>().filter { it.shouldRunHeavy() }.forEach { it.applyHeavyFilter(document, startOffset, startLineNumber, consumer) }
  }
}
