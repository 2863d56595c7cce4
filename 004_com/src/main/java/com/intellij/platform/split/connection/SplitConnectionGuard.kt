package com.intellij.platform.split.connection

import com.jetbrains.rd.util.reactive.Property

/** The states of a transport connection and the property that holds them. */
object SplitConnectionGuard {
  /** A state of the connection. */
  sealed class ConnectionRegistry {
    override fun toString(): String = javaClass.simpleName
  }

  object HandshakeState : ConnectionRegistry()
  object EstablishedState : ConnectionRegistry()
  object ClosedState : ConnectionRegistry()
  class FailedState(val error: Throwable) : ConnectionRegistry() {
    override fun toString() = "FailedState(${error.message})"
  }

  /**
   * The connection state: it starts in [HandshakeState]; once Closed or Failed it stays there
   * ([transitionTo] and [set] leave a finished state as it is).
   */
  class LockedProperty : Property<ConnectionRegistry>(HandshakeState) {
    override fun set(newValue: ConnectionRegistry) = transitionTo(newValue)

    fun transitionTo(newValue: ConnectionRegistry) {
      synchronized(this) {
        if (value == ClosedState || value is FailedState) return
        value = newValue
      }
    }

    companion object {
      /** Handshake or established. */
      val LockedProperty.isActive: Boolean get() = value == HandshakeState || value == EstablishedState

      /** The handshake is finished: the connection is established. */
      val LockedProperty.isFinished: Boolean get() = value == EstablishedState
    }
  }
}
