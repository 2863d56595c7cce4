// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.M

/** Wire state: connected. */
object C : Y() { override fun toString() = "Connected" }
