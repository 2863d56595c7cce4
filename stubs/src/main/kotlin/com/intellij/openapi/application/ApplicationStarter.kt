// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

import com.intellij.ide.CliResult

/** A command the launcher runs, found by the command id given first on the command line. */
interface ApplicationStarter {
  val isHeadless: Boolean get() = true
  val requiredModality: Int get() = NOT_IN_EDT
  fun premain(args: List<String>) {}
  fun main(args: List<String>) {}
  fun canProcessExternalCommandLine(): Boolean = false
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("${javaClass.name} takes no command line from another instance")

  companion object {
    const val NOT_IN_EDT: Int = 0
    const val ANY_MODALITY: Int = 1
    const val NON_MODAL: Int = 2
    private val starters = java.util.concurrent.ConcurrentHashMap<String, ApplicationStarter>()

    /** The host's extension point: registers a starter under its command id. */
    @JvmStatic fun register(commandName: String, starter: ApplicationStarter) { starters[commandName] = starter }
    @JvmStatic fun findStarter(commandName: String): ApplicationStarter? = starters[commandName]
  }
}
