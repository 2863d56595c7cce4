// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.lang

import com.intellij.openapi.vfs.VirtualFile

/** The language of a file, found from its extension (the host's file types map extensions to languages). */
object LanguageUtil {
  private val byExtension = java.util.concurrent.ConcurrentHashMap<String, Language>()

  @JvmStatic fun associate(extension: String, language: Language) { byExtension[extension] = language }

  @JvmStatic fun getFileLanguage(file: VirtualFile?): Language? = file?.extension?.let { byExtension[it] }
}
