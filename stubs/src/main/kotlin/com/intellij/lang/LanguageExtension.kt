// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.lang

/** Per-language extensions: the host registers them with [addExplicitExtension]. */
open class LanguageExtension<T : Any>(val name: String) {
  private val byLanguage = java.util.concurrent.ConcurrentHashMap<String, T>()
  fun addExplicitExtension(language: Language, extension: T) { byLanguage[language.id] = extension }
  fun forLanguage(language: Language): T? = byLanguage[language.id]
}
