package com.intellij.cwm.plugin.following.quickDoc

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.rdserver.editors.getTextControlId
import java.util.concurrent.ConcurrentHashMap

// The quick-doc popups a client is asked to show, by doc session: which of its editors, which file and (if the host names it) which element
class BackendQuickDocHost(private val session: ClientProjectSession) {
  val docSessions: MutableMap<Int, String> = ConcurrentHashMap()

  // The client fetches the documentation at its own caret
  fun fetchDocumentation(editor: Editor, file: PsiFile, sessionId: Int) {
    docSessions[sessionId] = "${editor.getTextControlId()?.editorId}: ${file.name}"
  }

  fun fetchDocumentation(editor: Editor, file: PsiFile, element: PsiElement, originalElement: Any?, sessionId: Int) {
    docSessions[sessionId] = "${editor.getTextControlId()?.editorId}: ${file.name}: ${element.text}"
  }

  fun closeDocSession(sessionId: Int) {
    docSessions.remove(sessionId)
  }

  companion object {
    fun getInstance(session: ClientProjectSession): BackendQuickDocHost = session.getService(BackendQuickDocHost::class.java)
  }
}
