// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.messages

/** A message-bus topic: the listener interface that publishers call. */
class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>) {
  override fun toString() = displayName
}
