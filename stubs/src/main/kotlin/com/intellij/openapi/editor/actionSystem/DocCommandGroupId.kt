// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.actionSystem

import com.intellij.openapi.editor.Document

/** Groups the commands typed into one document so they undo together. */
class DocCommandGroupId private constructor(val document: Document, private val groupId: Any) {
  companion object {
    @JvmStatic fun noneGroupId(document: Document): DocCommandGroupId = DocCommandGroupId(document, Any())
  }
}
