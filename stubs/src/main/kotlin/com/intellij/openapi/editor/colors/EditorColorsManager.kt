// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.colors

import com.intellij.util.messages.Topic

/** The current colour scheme. */
open class EditorColorsManager {
  open val globalScheme: EditorColorsScheme = EditorColorsScheme()

  companion object {
    @JvmField val TOPIC: Topic<EditorColorsListener> = Topic("EditorColorsListener", EditorColorsListener::class.java)
    private val instance = EditorColorsManager()
    @JvmStatic fun getInstance(): EditorColorsManager = instance
  }
}
