// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

/** A starter whose work runs in a coroutine. */
abstract class ModernApplicationStarter : ApplicationStarter {
  final override fun main(args: List<String>) = throw UnsupportedOperationException("use start")
  abstract suspend fun start(args: List<String>)
}
