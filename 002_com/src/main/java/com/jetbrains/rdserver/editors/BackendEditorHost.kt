package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import java.util.concurrent.ConcurrentHashMap

// The editors the backend opened for one client, by the id the client knows them by
class BackendEditorHost {
  private val editors = ConcurrentHashMap<String, Editor>()

  fun registerRemoteEditor(editorId: String, editor: Editor) {
    editors[editorId] = editor
  }

  fun tryGetOwnRemoteEditor(editorId: String): Editor? = editors[editorId]

  companion object {
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.getService(BackendEditorHost::class.java)
  }
}
