// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij

/** Texts of common buttons. */
object CommonBundle {
  @JvmStatic fun getCancelButtonText(): String = "Cancel"
  @JvmStatic fun getOkButtonText(): String = "OK"
}
