// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

import java.text.MessageFormat

/** The platform's message bundle; it holds no texts here, so a message is its key with the parameters filled in. */
object IdeBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = MessageFormat.format(key, *params)
}
