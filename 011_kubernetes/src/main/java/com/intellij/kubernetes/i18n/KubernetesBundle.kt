/*
 * Looks up inlay texts by key in a fixed map and fills their placeholders with MessageFormat.
 */
package com.intellij.kubernetes.i18n

import java.text.MessageFormat

/** The texts of the plug-in's inlays. */
object KubernetesBundle {
  /**
   * Placeholders refer to argument positions, so callers pass arguments in index order, even
   * though {2} is written before {1} in the popup texts.
   */
  private val messages = mapOf(
    "KubernetesEnvValueInlayProvider.provider.name" to "Values of environment variables",
    "KubernetesEnvValueInlayProvider.show" to "Show",
    "KubernetesEnvValueInlayProvider.copy" to "Copy",
    "KubernetesEnvValueInlayProvider.show.popup" to "Show the value of {0} (key {2} of {1})",
    "KubernetesEnvValueInlayProvider.copy.popup" to "Copy the value of {0} (key {2} of {1})",
    "KubernetesEnvValueInlayProvider.copied" to "Copied to the clipboard",
    "KubernetesEnvValueInlayProvider.permission.denied" to "Not allowed to read the value from the cluster",
    "KubernetesEnvValueInlayProvider.value.not.found" to "The value was not found in the cluster",
    "KubernetesInlays.IconsOnlyAction.text" to "Show Icons Only",
  )

  /**
   * An unknown key throws IllegalArgumentException instead of falling back to the key.
   * MessageFormat treats single quotes as escapes, so an apostrophe added to a pattern must be
   * doubled.
   */
  @JvmStatic
  fun message(key: String, vararg params: Any?): String =
    MessageFormat.format(messages[key] ?: throw IllegalArgumentException("no message $key"), *params)
}
