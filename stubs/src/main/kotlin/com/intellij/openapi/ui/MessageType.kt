// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui

class MessageType private constructor(private val name: String) {
  override fun toString() = name
  companion object {
    @JvmField val INFO = MessageType("info")
    @JvmField val WARNING = MessageType("warning")
    @JvmField val ERROR = MessageType("error")
  }
}
