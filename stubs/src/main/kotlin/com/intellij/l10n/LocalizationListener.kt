// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.l10n

import java.util.concurrent.CopyOnWriteArrayList

/** Told when the user changes the language or region of the IDE. The host registers listeners in [listeners]. */
interface LocalizationListener {
  fun localeChanged(locale: String)

  companion object {
    val listeners = CopyOnWriteArrayList<LocalizationListener>()
    fun fireLocaleChanged(locale: String) = listeners.forEach { it.localeChanged(locale) }
  }
}
