// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util

object SystemProperties {
  @JvmStatic
  fun getBooleanProperty(key: String, defaultValue: Boolean): Boolean =
    System.getProperty(key)?.toBoolean() ?: defaultValue
}
