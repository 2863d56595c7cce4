// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.scratch

import com.intellij.lang.Language
import com.intellij.lang.LanguageExtension
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** Fills the initial text of a new scratch file for a language. */
abstract class ScratchFileCreationHelper {
  class Context {
    var text: String? = null
    var language: Language? = null
  }

  open fun prepareText(project: Project, context: Context, dataContext: DataContext): Boolean = false

  companion object {
    @JvmField val EXTENSION = LanguageExtension<ScratchFileCreationHelper>("scratch.creationHelper")
  }
}
