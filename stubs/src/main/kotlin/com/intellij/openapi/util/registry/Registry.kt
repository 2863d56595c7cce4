// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util.registry

/** Registry keys: a flag is on when the system property of its name is "true". */
object Registry {
  @JvmStatic fun `is`(key: String): Boolean = System.getProperty(key).toBoolean()
  @JvmStatic fun `is`(key: String, defaultValue: Boolean): Boolean = System.getProperty(key)?.toBoolean() ?: defaultValue
  @JvmStatic fun stringValue(key: String): String = System.getProperty(key) ?: ""
  @JvmStatic fun get(key: String): RegistryValue = RegistryValue(key)
  @JvmStatic fun intValue(key: String, default: Int, min: Int, max: Int): Int =
    (System.getProperty(key)?.trim()?.toIntOrNull() ?: default).coerceIn(min, max)
}
