// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util

/** A logger of the framework. */
fun interface ILogger {
  fun log(level: String, message: String?, throwable: Throwable?)
}

fun ILogger.error(message: String?, throwable: Throwable? = null) = log("ERROR", message, throwable)
