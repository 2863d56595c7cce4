// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId

/** Which client an editor was opened for; the host records it when it opens an editor for a client. */
object ClientEditorManager {
  private val owners = java.util.WeakHashMap<Editor, ClientId>()

  @JvmStatic @Synchronized fun setClientId(editor: Editor, clientId: ClientId) { owners[editor] = clientId }
  @JvmStatic @Synchronized fun getClientId(editor: Editor): ClientId? = owners[editor]
}
