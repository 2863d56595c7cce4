// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** Keeps the list of files open in a project's editors. */
open class FileEditorManager(val project: Project) {
  private val open = mutableListOf<VirtualFile>()
  var selectedFile: VirtualFile? = null
    private set

  open val openFiles: Array<VirtualFile> get() = synchronized(open) { open.toTypedArray() }

  open fun openFile(file: VirtualFile, focusEditor: Boolean): Array<Any> {
    synchronized(open) { if (file !in open) open += file }
    if (focusEditor) selectedFile = file
    return emptyArray()
  }

  companion object {
    @JvmStatic fun getInstance(project: Project): FileEditorManager = project.getService(FileEditorManager::class.java)
  }
}
