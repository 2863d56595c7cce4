// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util

class Key<T>(private val name: String) {
  override fun toString() = name
  companion object {
    @JvmStatic fun <T> create(name: String): Key<T> = Key(name)
  }
}
