package com.jetbrains.thinclient.settings

import com.intellij.l10n.LocalizationListener
import com.intellij.openapi.diagnostic.Logger

private val logger = Logger.getInstance(FrontendLocaleAndRegionListener::class.java)

/** When the user changes the language or region, the frontend must restart (unless the user turned that off). */
class FrontendLocaleAndRegionListener : LocalizationListener {
  override fun localeChanged(locale: String) {
    logger.info("locale changed to $locale")
    if (RestartOnUiChangeManager.getInstance().getShowRestartDialogOption()) {
      FrontendRestartDialog().showRestartRequired()
    }
  }
}
