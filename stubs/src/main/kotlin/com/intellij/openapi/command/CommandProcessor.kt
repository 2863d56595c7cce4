// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.command

/** Runs commands (undoable units of work); knows the one running now. */
class CommandProcessor {
  var currentCommandName: String? = null
    private set
  var isUndoTransparentActionInProgress: Boolean = false
    private set

  fun executeCommand(name: String?, groupId: Any?, command: Runnable) {
    val old = currentCommandName
    currentCommandName = name
    try { command.run() } finally { currentCommandName = old }
  }

  fun runUndoTransparentAction(action: Runnable) {
    isUndoTransparentActionInProgress = true
    try { action.run() } finally { isUndoTransparentActionInProgress = false }
  }

  companion object {
    private val instance = CommandProcessor()
    @JvmStatic fun getInstance(): CommandProcessor = instance
  }
}
