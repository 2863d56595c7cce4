// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.command.impl

/** The kind of an undoable action as the undo manager records it. */
enum class UndoableActionType { START_MARK, FINISH_MARK, EDITOR_TEXT_CHANGE, OTHER }
