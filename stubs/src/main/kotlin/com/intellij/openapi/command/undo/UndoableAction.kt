// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.command.undo

/** One undoable step: the documents it changed, whether it is global. */
interface UndoableAction {
  fun undo()
  fun redo()
  val affectedDocuments: Array<DocumentReference?>?
  val isGlobal: Boolean get() = false
}
