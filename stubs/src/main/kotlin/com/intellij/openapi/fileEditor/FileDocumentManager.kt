// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

/** The documents of files: a document is made from its file's text, and saving writes its text back. */
open class FileDocumentManager {
  private val documents = java.util.concurrent.ConcurrentHashMap<VirtualFile, Document>()

  fun getDocument(file: VirtualFile): Document = documents.getOrPut(file) { Document(file.text) }
  fun getFile(document: Document): VirtualFile? = documents.entries.firstOrNull { it.value === document }?.key
  fun saveDocument(document: Document) { getFile(document)?.text = document.text }
  fun saveAllDocuments() = documents.forEach { (file, document) -> file.text = document.text }

  companion object {
    @JvmStatic fun getInstance(): FileDocumentManager = ApplicationManager.getApplication().getService(FileDocumentManager::class.java)
  }
}
