// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util

/** The framework's default error logger: writes to standard error. */
object RdDefaultErrorLoggerHolder {
  val defaultErrorLogger: ILogger = ILogger { level, message, t -> System.err.println("[$level] rd: $message" + (t?.let { " ($it)" } ?: "")) }
}
