// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.diff

import com.intellij.diff.requests.SimpleDiffRequest
import com.intellij.openapi.project.Project

/** Shows comparisons: keeps those shown, and renders one as text, line by line ("-" left only, "+" right only). */
open class DiffManager {
  private val shownRequests = java.util.concurrent.CopyOnWriteArrayList<SimpleDiffRequest>()
  val shown: List<SimpleDiffRequest> get() = shownRequests.toList()

  fun showDiff(project: Project?, request: SimpleDiffRequest) { shownRequests += request }

  fun render(request: SimpleDiffRequest): String {
    val a = request.contents[0].text.lines()
    val b = request.contents[1].text.lines()
    val lcs = Array(a.size + 1) { IntArray(b.size + 1) }
    for (i in a.indices.reversed()) for (j in b.indices.reversed())
      lcs[i][j] = if (a[i] == b[j]) lcs[i + 1][j + 1] + 1 else maxOf(lcs[i + 1][j], lcs[i][j + 1])
    val out = mutableListOf("${request.title}\n--- ${request.contentTitles[0]}\n+++ ${request.contentTitles[1]}")
    var i = 0; var j = 0
    while (i < a.size || j < b.size) when {
      i < a.size && j < b.size && a[i] == b[j] -> out += "  " + a[i++].also { j++ }
      j < b.size && (i == a.size || lcs[i][j + 1] >= lcs[i + 1][j]) -> out += "+ " + b[j++]
      else -> out += "- " + a[i++]
    }
    return out.joinToString("\n")
  }

  companion object {
    private val instance = DiffManager()
    @JvmStatic fun getInstance(): DiffManager = instance
  }
}
