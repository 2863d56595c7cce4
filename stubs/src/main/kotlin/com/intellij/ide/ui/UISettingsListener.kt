// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

/** Told when the UI settings change. */
fun interface UISettingsListener {
  fun uiSettingsChanged()

  companion object {
    @JvmField val TOPIC: Topic<UISettingsListener> = Topic("UISettingsListener", UISettingsListener::class.java)
  }
}
