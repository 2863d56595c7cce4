// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.frontend.split

/** How this frontend process was started: as a guest of another user's backend, or as its owner. */
object FrontendProcessInfo {
  @Volatile var guest: Boolean = false
  @JvmStatic fun isGuest(): Boolean = guest
  /** Whether this frontend controls an unattended host. */
  @Volatile var controller: Boolean = false
  @JvmStatic fun isController(): Boolean = controller
}
