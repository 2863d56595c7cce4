// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.diff

import com.intellij.diff.contents.DiffContent
import com.intellij.openapi.project.Project

open class DiffContentFactory {
  fun create(project: Project?, text: String): DiffContent = DiffContent(text)

  companion object {
    private val instance = DiffContentFactory()
    @JvmStatic fun getInstance(): DiffContentFactory = instance
  }
}
