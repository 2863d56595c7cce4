/*
 * Looks up the frontend's texts by key in one resource bundle and fills in parameters with
 * MessageFormat.
 */
package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The frontend's user-visible texts (messages/PlatformFrontendSplitBundle.properties); a missing key stands for itself. */
object PlatformFrontendSplitBundle {
  private const val BUNDLE = "messages.PlatformFrontendSplitBundle"

  fun message(key: String, vararg params: Any?): String {
    // getBundle throws the same MissingResourceException when the bundle itself is absent, so that
    // case also falls back to the key.
    val pattern = try { ResourceBundle.getBundle(BUNDLE).getString(key) } catch (e: MissingResourceException) { key }
    // With no parameters the pattern is returned as is, so its quotes and braces are never parsed;
    // with pattern "{0} files", message(key, 3) gives "3 files".
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
