// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.frontend

/** The frontend's connections to the backend: the current one and its session (none until the host sets it). */
class ConnectionRegistry {
  @Volatile private var current = Connection(null)

  fun current(): Connection = current
  fun setCurrent(session: Any?) { current = Connection(session) }

  class Connection(private val session: Any?) {
    fun session(): Any? = session
  }

  companion object {
    @JvmStatic val instance: ConnectionRegistry = ConnectionRegistry()
  }
}
