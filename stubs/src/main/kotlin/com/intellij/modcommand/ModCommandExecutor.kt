// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.modcommand

import com.intellij.openapi.editor.Editor

/** Carries out commands, with the user (interactively) or without (in batch). */
interface ModCommandExecutor {
  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)
  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult

  interface BatchExecutionResult {
    val message: String?
  }

  enum class Result(override val message: String?) : BatchExecutionResult { SUCCESS(null), NOTHING(null) }

  data class Error(override val message: String) : BatchExecutionResult
}
