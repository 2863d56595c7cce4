// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.components

/** A component manager whose services can be asked for from a coroutine. */
interface ComponentManagerEx {
  suspend fun <T : Any> getServiceAsync(cls: Class<T>): T
}
