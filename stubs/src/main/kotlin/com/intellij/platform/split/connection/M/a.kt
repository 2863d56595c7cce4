// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.M

/** Wire state: the wire timed out after [millis]. */
class a(val millis: Long) : Y() { override fun toString() = "TimedOut($millis ms)" }
