// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

/** What a command line handed to a running instance gave: an exit code and an optional message. */
data class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField val OK = CliResult(0, null)
  }
}
