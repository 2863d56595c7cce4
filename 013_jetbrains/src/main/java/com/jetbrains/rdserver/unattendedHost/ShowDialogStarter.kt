package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.application.ModernApplicationStarter

/**
 * The starter that opens a dialog, an action or a settings page of the unattended host by name: the name is the
 * argument after the command, at start or from another start of the host.
 */
class ShowDialogStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    ProcessExternalCommandLineTask(args.getOrNull(1), this).run()
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    ProcessExternalCommandLineTask(args.getOrNull(1), this).run()

  /** Performs the registered action with the given id. */
  fun invokeAction(actionId: String) {
    val action = checkNotNull(ActionManager.getInstance().getAction(actionId)) { "no action $actionId" }
    action.actionPerformed(AnActionEvent.createEvent(action, DataContext.EMPTY_CONTEXT, "unattended host command line"))
  }
}
