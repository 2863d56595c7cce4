// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util

/** Which product runs, from the platform prefix the host is started with (system property idea.platform.prefix). */
object PlatformUtils {
  private val prefix: String get() = System.getProperty("idea.platform.prefix") ?: "idea"
  @JvmStatic fun isCLion(): Boolean = prefix == "CLion"
  @JvmStatic fun isAppCode(): Boolean = prefix == "AppCode"
}
