// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.command.undo

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

/** A document an undoable action changed, with its file when it has one. */
interface DocumentReference {
  val document: Document?
  val file: VirtualFile?
}
