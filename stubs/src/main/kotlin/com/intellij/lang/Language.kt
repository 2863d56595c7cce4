// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.lang

/** A language, registered under its id when created. */
open class Language(val id: String) {
  init { registered[id] = this }
  open val displayName: String get() = id
  override fun toString() = "Language: $id"

  companion object {
    private val registered = java.util.concurrent.ConcurrentHashMap<String, Language>()
    @JvmStatic fun findLanguageByID(id: String?): Language? = id?.let { registered[it] }
  }
}
