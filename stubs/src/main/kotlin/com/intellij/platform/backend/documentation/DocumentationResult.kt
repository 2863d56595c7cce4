// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.backend.documentation

/** The documentation computed for a target: its HTML. */
class DocumentationResult private constructor(val html: String) {
  companion object {
    @JvmStatic fun documentation(html: String): DocumentationResult = DocumentationResult(html)
  }
}
