// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.backend.documentation

import kotlinx.coroutines.runBlocking

/** The documentation computed for a target: its HTML, given at once or computed when asked for (null when there is none). */
class DocumentationResult private constructor(private val content: String?, private val compute: (suspend () -> DocumentationResult?)?) {
  val html: String? get() = content ?: runBlocking { compute?.invoke() }?.html

  companion object {
    @JvmStatic fun documentation(html: String): DocumentationResult = DocumentationResult(html, null)
    @JvmStatic fun asyncDocumentation(compute: suspend () -> DocumentationResult?): DocumentationResult = DocumentationResult(null, compute)
  }
}
