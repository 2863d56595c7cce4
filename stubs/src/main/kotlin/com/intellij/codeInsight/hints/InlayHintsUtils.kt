// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

object InlayHintsUtils {
  /** The keys of the providers the user turned off. */
  val disabledProviders: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

  /** The standard entries of a provider's inlay menu: turning the provider off. */
  @JvmStatic fun getDefaultInlayHintsProviderPopupActions(providerKey: SettingsKey<*>, providerName: () -> String): List<AnAction> =
    listOf(object : AnAction("Disable '${providerName()}' Hints") {
      override fun actionPerformed(e: AnActionEvent) { disabledProviders += providerKey.id }
    })
}
