// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModNothing
import com.intellij.openapi.editor.Editor

/** Carries out commands; here a command is recorded as executed and an error message ends the execution with that error. */
open class ModCommandExecutorImpl : ModCommandExecutor {
  val executed: MutableList<ModCommand> = java.util.concurrent.CopyOnWriteArrayList()

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    executeInBatch(context, command)
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult = when (command) {
    is ModCompositeCommand -> command.commands().map { executeInBatch(context, it) }.firstOrNull { it is ModCommandExecutor.Error }
                              ?: ModCommandExecutor.Result.SUCCESS
    is ModNothing -> ModCommandExecutor.Result.NOTHING
    is ModDisplayMessage -> if (command.kind == ModDisplayMessage.MessageKind.ERROR) ModCommandExecutor.Error(command.messageText)
                            else ModCommandExecutor.Result.SUCCESS.also { executed.add(command) }
    else -> ModCommandExecutor.Result.SUCCESS.also { executed.add(command) }
  }
}
