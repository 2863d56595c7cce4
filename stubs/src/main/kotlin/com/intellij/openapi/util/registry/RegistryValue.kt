// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util.registry

import java.awt.Color

/** One registry key, read from the system property of its name. */
class RegistryValue(val key: String) {
  private val text: String? get() = System.getProperty(key)
  fun asBoolean(): Boolean = text.toBoolean()
  fun asInteger(): Int = text?.trim()?.toIntOrNull() ?: 0
  /** A colour written as rrggbb (hex), or [default]. */
  fun asColor(default: Color?): Color? = text?.trim()?.removePrefix("#")?.toIntOrNull(16)?.let { Color(it) } ?: default
}
