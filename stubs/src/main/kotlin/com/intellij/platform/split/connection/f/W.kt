// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.f

object W {
  /** The transport kind of a connection, for statistics. */
  fun M(parameters: ConnectionParameters): String = parameters.transport
}
