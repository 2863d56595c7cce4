// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.extensions

/** An extension point: the extensions registered under its name, in order. */
class ExtensionPointName<T : Any>(val name: String) {
  private val extensions = java.util.concurrent.CopyOnWriteArrayList<T>()

  val extensionList: List<T> get() = extensions

  fun registerExtension(extension: T) { extensions.add(extension) }

  /** The first extension that matches; an extension that throws is skipped. */
  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensions.firstOrNull { runCatching { predicate(it) }.getOrDefault(false) }

  companion object {
    @JvmStatic fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
