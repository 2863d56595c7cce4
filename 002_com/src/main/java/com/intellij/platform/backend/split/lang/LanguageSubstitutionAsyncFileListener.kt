/*
 * Picks the files of a VFS event batch that lie in the project and, after the batch is applied,
 * sends each file's URL and language id into an unlimited channel read through flow. The language
 * is read in afterVfsChange, so it is the language after the change.
 */
package com.intellij.platform.backend.split.lang

import com.intellij.lang.LanguageUtil
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.AsyncFileListener
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.intellij.platform.split.lang.FileLanguageUpdate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

// Turns the file changes inside the project into language updates for the frontend, after each change is applied
internal class LanguageSubstitutionAsyncFileListener(private val project: Project) : AsyncFileListener {
  private val updates = Channel<FileLanguageUpdate>(Channel.UNLIMITED)

  val flow: Flow<FileLanguageUpdate> = updates.receiveAsFlow()

  override fun prepareChange(events: List<VFileEvent>): AsyncFileListener.ChangeApplier? {
    val basePath = project.basePath
    // A file counts when there is no base path, or its path equals the base path, or it starts
    // with the base path plus a slash: /p/a counts for /p, but /pa does not. distinct sends one
    // update per file.
    val files = events.mapNotNull { it.file }.filter { basePath == null || it.path == basePath || it.path.startsWith("$basePath/") }.distinct()
    if (files.isEmpty()) return null
    return object : AsyncFileListener.ChangeApplier {
      override fun afterVfsChange() {
        for (file in files) {
          updates.trySend(FileLanguageUpdate(file.url, LanguageUtil.getFileLanguage(file)?.id))
        }
      }
    }
  }
}
