// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem

/** The data already known when a provider is asked. */
interface DataSnapshot {
  operator fun <T : Any> get(key: DataKey<T>): T?
}
