// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

import com.intellij.openapi.application.ApplicationManager

/** Creates and tracks editors; here it counts the times all editors were asked to refresh. */
class EditorFactory {
  var refreshCount: Int = 0
    private set

  fun refreshAllEditors() { refreshCount++ }

  companion object {
    @JvmStatic fun getInstance(): EditorFactory = ApplicationManager.getApplication().getService(EditorFactory::class.java)
  }
}
