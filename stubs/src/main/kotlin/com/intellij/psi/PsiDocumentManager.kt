// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project

/** Gives the document of a file's text. */
class PsiDocumentManager(private val project: Project) {
  fun getDocument(file: PsiFile): Document? = Document(file.text)

  companion object {
    @JvmStatic fun getInstance(project: Project): PsiDocumentManager = PsiDocumentManager(project)
  }
}
