// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij

/** Texts of common buttons. */
object CommonBundle {
  @JvmStatic fun getCancelButtonText(): String = "Cancel"
  /** No texts here: a message is its key, followed by its parameters. */
  @JvmStatic fun message(key: String, vararg params: Any): String = (listOf(key) + params).joinToString(" ")
  @JvmStatic fun getOkButtonText(): String = "OK"
}
