// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.M

/** Wire state: the connection failed for good, with a reason. */
class O(private val reason: String) : Y() {
  fun M(): String = reason
  override fun toString() = "Failed($reason)"
}
