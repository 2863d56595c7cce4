// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.scratch

import com.intellij.lang.Language
import com.intellij.lang.LanguageExtension
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** The scratches root: files created here are kept in memory under scratches/. */
class ScratchRootType private constructor() {
  private val files = LinkedHashMap<String, VirtualFile>()

  @Synchronized
  fun createScratchFile(project: Project?, fileName: String, language: Language?, text: String,
                        option: ScratchFileService.Option): VirtualFile? {
    var name = fileName
    val existing = files[name]
    when (option) {
      ScratchFileService.Option.existing_only -> return existing
      ScratchFileService.Option.create_if_missing -> if (existing != null) return existing
      ScratchFileService.Option.create_new_always -> {
        var i = 1
        while (name in files) name = fileName.substringBeforeLast('.') + "_" + i++ + "." + fileName.substringAfterLast('.')
      }
    }
    return VirtualFile("scratches/$name", text).also { files[name] = it }
  }

  companion object {
    private val instance = ScratchRootType()
    @JvmStatic fun getInstance(): ScratchRootType = instance
  }
}
