/*
 * Runs the IDE unattended by wrapping another application starter: it does shared unattended
 * setup, removes its own arguments, and hands off to the starter named by the next argument, or to
 * the plain IDE starter. Both premain and start clean the arguments the same way, so the delegate
 * sees a list that begins with its own mode id. In start, the subclass hook runs before the
 * delegate is launched.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.DefaultHostPort
import com.jetbrains.rdserver.ports.HostPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
  /**
   * Drops element 0 (this starter's own command) before stripping remote-dev arguments, so element
   * 0 of the result is the mode id used to pick the delegate.
   */
  private fun getCleanedArguments(args: List<String>): List<String> =
    UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1))
      .toList()

  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    val currentModeId = args.getOrNull(0)
    if (currentModeId != null) {
      val applicationStarter = ApplicationStarter.findStarter(currentModeId)
      if (applicationStarter != null) {
        return applicationStarter
      }
    }

    // Used when no mode id is left or no registered starter matches it.
    return IdeStarter()
  }

  open val defaultPort: HostPort = DefaultHostPort

  override val isHeadless: Boolean = false

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    val cleanedArgs = getCleanedArguments(args)
    // Shared unattended setup runs before the delegate's own premain.
    getDelegateStarter(cleanedArgs).premain(cleanedArgs)
  }

  // Hook for subclasses, called before the delegate starter is launched
  open suspend fun beforeDelegatingInStart(args: List<String>) {
  }

  override suspend fun start(args: List<String>) {
    // Gets the arguments after the command, with remote-dev arguments still in place, unlike the
    // cleaned list used below.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))

    // Handle command line arguments

    val cleanedArgs = getCleanedArguments(args)

    this.beforeDelegatingInStart(cleanedArgs)
    // Launch application
    val delegateStarter = this.getDelegateStarter(cleanedArgs)
    if (delegateStarter is ModernApplicationStarter) {
      delegateStarter.start(cleanedArgs)
    }
    else {
      // NOT_IN_EDT keeps the caller's context, ANY_MODALITY runs main on the EDT under any
      // modality, and any other value runs main on the EDT with its default modality.
      withContext(
        when (delegateStarter.requiredModality) {
          ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
          ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
          else -> Dispatchers.EDT
        }){
        delegateStarter.main(cleanedArgs)
      }
    }
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val cleanedArgs = getCleanedArguments(args)

    // Handle command line arguments using main process command line processor
    val processExternalCommandLine = CommandLineProcessor.processExternalCommandLine(
      cleanedArgs, currentDirectory)
    // Suspends until the processor's future completes, then returns its result.
    return processExternalCommandLine.future.await()
  }
}
