// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.ex

import com.intellij.openapi.editor.Editor
import javax.swing.JComponent

/** The gutter of an editor. */
abstract class EditorGutterComponentEx : JComponent() {
  abstract val editor: Editor
}
