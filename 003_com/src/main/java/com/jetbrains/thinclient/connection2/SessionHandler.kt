package com.jetbrains.thinclient.connection2

/** A session that can be opened with a server. */
interface SessionHandler {
  val sessionName: String
  suspend fun connect()
}
