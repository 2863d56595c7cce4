package com.jetbrains.rdserver.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.vfs.bind

// The backend's undo manager: whether it is answering a client's undo request, and the ids clients know changed files by
class BackendUndoManager : UndoManager() {
  var isFrontendRequestProcessing: Boolean = false
    private set
  override var isUndoInProgress: Boolean = false
    private set
  override var isRedoInProgress: Boolean = false
    private set

  // Runs a client's undo (or redo) request, marked as such while it runs
  fun processFrontendRequest(isUndo: Boolean, action: () -> Unit) {
    isFrontendRequestProcessing = true
    if (isUndo) isUndoInProgress = true else isRedoInProgress = true
    try {
      action()
    }
    finally {
      isFrontendRequestProcessing = false
      isUndoInProgress = false
      isRedoInProgress = false
    }
  }

  fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? = docRef.file?.bind(session)
}
