// Stand-in for the Go language plug-in of the host platform, not the real thing: only what the project calls.
package com.selradex.i18n

import java.text.MessageFormat
import java.util.ResourceBundle

/** The Go plug-in's messages, from messages/GoBundle.properties. */
object GoBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.GoBundle") }
  @JvmStatic fun message(key: String, vararg params: Any?): String = MessageFormat.format(bundle.getString(key), *params)
}
