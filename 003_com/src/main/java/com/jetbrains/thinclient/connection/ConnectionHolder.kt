package com.jetbrains.thinclient.connection

/** Holds the connection the client currently uses. */
class ConnectionHolder {
  @Volatile var session: FrontendConnection? = null

  fun currentSession(): FrontendConnection = session ?: throw IllegalStateException("not connected")
}
