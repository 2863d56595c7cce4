// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.ex

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.vfs.VirtualFile

interface EditorEx : Editor {
  val virtualFile: VirtualFile?
}
