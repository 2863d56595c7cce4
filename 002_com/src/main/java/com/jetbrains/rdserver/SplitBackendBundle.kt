package com.jetbrains.rdserver

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

// The backend's message texts (bundle messages.SplitBackendBundle); a key the bundle lacks is shown as itself
object SplitBackendBundle {
  private const val BUNDLE = "messages.SplitBackendBundle"

  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      ResourceBundle.getBundle(BUNDLE).getString(key)
    }
    catch (e: MissingResourceException) {
      return "!$key!"
    }
    return MessageFormat.format(pattern, *params)
  }
}
