/*
 * Streams a project's file language updates: each call registers its own async file listener with
 * the virtual file manager and returns that listener's flow, disposing the registration when the
 * flow completes.
 */
package com.intellij.platform.backend.split.lang

import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.findProject
import com.intellij.platform.split.lang.FileLanguageUpdate
import com.intellij.platform.split.lang.LanguageSubstitutionRemoteApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

class LanguageSubstitutionRemoteApiImpl : LanguageSubstitutionRemoteApi {
  override suspend fun getFileLanguageUpdates(projectId: ProjectId): Flow<FileLanguageUpdate> {
    val project = projectId.findProject()
    val listener = LanguageSubstitutionAsyncFileListener(project)
    // A fresh disposable per call, so ending one flow unregisters only this call's listener.
    val listenerDisposable = Disposer.newDisposable()
    VirtualFileManager.getInstance().addAsyncFileListener(listener, listenerDisposable)
    // the listener stays registered until the returned flow completes
    return listener.flow.onCompletion {
      Disposer.dispose(listenerDisposable)
    }
  }

  constructor() {}
}
