package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.RdPatchEngine

// Keeps a backend editor in step with the client's: the caret where the client last put it
class BackendEditorSynchronizer(val id: TextControlId, val editor: Editor, private val engine: RdPatchEngine) {
  @Volatile
  var caretOffset: Int = 0

  val textControlId: TextControlId get() = id

  fun sendInitialCaretState() {
    engine.currentChangeScope.pushChange("caret ${id.editorId}: $caretOffset")
  }
}
