package com.intellij.platform.split.connection.socket

/** A named channel of the connection. */
interface ConnectionChannel {
  val name: String
}
