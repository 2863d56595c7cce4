/*
 * Application-wide settings of the plug-in, fetched as a service; the state holds a single flag,
 * false by default.
 */
package com.intellij.kubernetes.config

import com.intellij.openapi.application.ApplicationManager

/** The plug-in's application settings. */
class KubernetesIdeSettings {
  class State {
    var inlaysIconsOnly: Boolean = false
  }

  val state: State = State()

  companion object {
    @JvmStatic
    fun getInstance(): KubernetesIdeSettings = ApplicationManager.getApplication().getService(KubernetesIdeSettings::class.java)
  }
}
