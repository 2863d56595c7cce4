// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.scratch

import com.intellij.lang.Language
import com.intellij.lang.LanguageExtension
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

abstract class ScratchFileService {
  enum class Option { existing_only, create_if_missing, create_new_always }
}
