package com.intellij.cwm.plugin

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The texts of the host (messages/CodeWithMeBackendBundle.properties); a missing key stands for itself. */
object CodeWithMeBackendBundle {
  fun message(key: String, vararg params: Any?): String {
    val pattern = try { ResourceBundle.getBundle("messages.CodeWithMeBackendBundle").getString(key) } catch (e: MissingResourceException) { key }
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
