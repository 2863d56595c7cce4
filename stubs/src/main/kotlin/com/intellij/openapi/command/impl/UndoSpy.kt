// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.command.impl

import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project

/** Told by the undo manager of each step it records: commands started and finished, actions added, undo/redo done. */
interface UndoSpy {
  fun commandMergerFlushed(project: Project?)
  fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy)
  fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType)
  fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean)
  fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean)
}
