package com.intellij.cwm.plugin.common

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The texts shared by host and guest (messages/CodeWithMeCommonBundle.properties); a missing key stands for itself. */
object CodeWithMeCommonBundle {
  fun message(key: String, vararg params: Any?): String {
    val pattern = try { ResourceBundle.getBundle("messages.CodeWithMeCommonBundle").getString(key) } catch (e: MissingResourceException) { key }
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
