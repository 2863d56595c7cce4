// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Editor

/** A file editor that shows the file's text in an [Editor]. */
interface TextEditor : FileEditor {
  val editor: Editor
}
