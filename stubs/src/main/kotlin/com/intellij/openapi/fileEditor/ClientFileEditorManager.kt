// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Editor

/** The editors of one client's session; the host sets the one the client has selected. */
class ClientFileEditorManager {
  @Volatile var selectedTextEditor: Editor? = null
}
