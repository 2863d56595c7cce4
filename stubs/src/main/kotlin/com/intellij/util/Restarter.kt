// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util

/** Restarts the IDE; keeps the arguments that a restart passes to the main program. */
object Restarter {
  @Volatile var mainAppArgs: List<String> = emptyList()
    private set
  @JvmStatic fun setMainAppArgs(args: List<String>) { mainAppArgs = args.toList() }
}
