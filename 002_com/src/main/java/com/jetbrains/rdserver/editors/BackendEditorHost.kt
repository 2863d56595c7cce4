package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

// The editors the backend opened for one client, by the id the client knows them by, and their synchronizers
class BackendEditorHost {
  private val editors = ConcurrentHashMap<String, Editor>()

  fun registerRemoteEditor(editorId: String, editor: Editor) {
    editors[editorId] = editor
  }

  fun tryGetOwnRemoteEditor(editorId: String): Editor? = editors[editorId]

  internal val synchronizers = ConcurrentHashMap<TextControlId, BackendEditorSynchronizer>()

  fun registerSynchronizer(synchronizer: BackendEditorSynchronizer) {
    synchronizers[synchronizer.id] = synchronizer
    registerRemoteEditor(synchronizer.id.editorId, synchronizer.editor)
  }

  fun tryGetSynchronizer(id: TextControlId): BackendEditorSynchronizer? = synchronizers[id]

  fun findTextControlId(editor: Editor): TextControlId? = synchronizers.values.firstOrNull { it.editor === editor }?.id

  companion object {
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.getService(BackendEditorHost::class.java)

    // The synchronizer of the client that shows this editor, if one does
    fun getSynchronizer(editor: EditorImpl): BackendEditorSynchronizer? = ClientSessionsManager.getAppSessions().firstNotNullOfOrNull {
      it.getServiceIfCreated(BackendEditorHost::class.java)?.synchronizers?.values?.firstOrNull { s -> s.editor === editor }
    }
  }
}
