// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.diagnostic

/** Writes to standard error; debug and trace lines only with -Dstubs.debug=true. */
open class Logger(private val name: String) {
  open val isDebugEnabled: Boolean get() = java.lang.Boolean.getBoolean("stubs.debug")
  open val isTraceEnabled: Boolean get() = isDebugEnabled
  /** The call form of [isDebugEnabled], as callers written against the Java class use it. */
  @JvmName("debugEnabled") fun isDebugEnabled(): Boolean = isDebugEnabled
  /** The call form of [isTraceEnabled]. */
  @JvmName("traceEnabled") fun isTraceEnabled(): Boolean = isTraceEnabled
  /** Logs an error when [value] is false; returns it. */
  fun assertTrue(value: Boolean, message: Any?): Boolean { if (!value) error("Assertion failed: $message"); return value }
  open fun debug(message: String?) { if (isDebugEnabled) log("DEBUG", message, null) }
  open fun debug(message: String?, t: Throwable?) { if (isDebugEnabled) log("DEBUG", message, t) }
  open fun debug(t: Throwable?) { if (isDebugEnabled) log("DEBUG", t?.message, t) }
  open fun trace(message: String?) { if (isTraceEnabled) log("TRACE", message, null) }
  open fun trace(t: Throwable?) { if (isTraceEnabled) log("TRACE", t?.message, t) }
  open fun info(message: String?) = log("INFO", message, null)
  open fun info(message: String?, t: Throwable?) = log("INFO", message, t)
  open fun info(t: Throwable?) = log("INFO", t?.message, t)
  open fun warn(message: String?) = log("WARN", message, null)
  open fun warn(message: String?, t: Throwable?) = log("WARN", message, t)
  open fun warn(t: Throwable?) = log("WARN", t?.message, t)
  open fun error(message: String?) = log("ERROR", message, null)
  open fun error(message: String?, t: Throwable?) = log("ERROR", message, t)
  open fun error(t: Throwable?) = log("ERROR", t?.message, t)
  open fun error(message: String?, vararg details: String) = log("ERROR", message, null)

  private fun log(level: String, message: String?, t: Throwable?) {
    System.err.println("[$level] $name: $message" + (t?.let { " ($it)" } ?: ""))
  }

  companion object {
    @JvmStatic fun getInstance(name: String): Logger = Logger(name)
    @JvmStatic fun getInstance(cls: Class<*>): Logger = Logger(cls.name)
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)
fun logger(category: String): Logger = Logger.getInstance(category)
fun thisLogger(): Logger = Logger.getInstance("this")
inline fun Logger.debug(message: () -> String) { if (isDebugEnabled) debug(message()) }
inline fun Logger.debug(t: Throwable?, message: () -> String) { if (isDebugEnabled) debug(message(), t) }
inline fun Logger.trace(message: () -> String) { if (isTraceEnabled) trace(message()) }
inline fun <T> Logger.runAndLogException(block: () -> T): T? = try { block() } catch (e: Exception) { error(e); null }
fun <T> Result<T>.getOrLogException(log: Logger): T? = onFailure { log.error(it) }.getOrNull()
