// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.idea

/** How the application was started; the host sets it from its command line (here: -Didea.remote.dev.host=true). */
object AppMode {
  @JvmStatic fun isRemoteDevHost(): Boolean = java.lang.Boolean.getBoolean("idea.remote.dev.host")
}
