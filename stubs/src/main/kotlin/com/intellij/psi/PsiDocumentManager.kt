// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project

/** Gives the document of a file's text (one document a file), and the file of a document. */
class PsiDocumentManager(private val project: Project) {
  fun getDocument(file: PsiFile): Document? = synchronized(documents) { documents.getOrPut(file) { Document(file.text) } }

  fun getPsiFile(document: Document): PsiFile? = synchronized(documents) { documents.entries.firstOrNull { it.value === document }?.key }

  companion object {
    private val documents = java.util.WeakHashMap<PsiFile, Document>()

    @JvmStatic fun getInstance(project: Project): PsiDocumentManager = PsiDocumentManager(project)
  }
}
