package com.intellij.kubernetes

import com.intellij.util.messages.Topic

/**
 * Told on the application message bus each time a wrapped usage event of the plug-in is logged.
 */
interface KubernetesPluginUsageListener {
  fun pluginUsed()

  companion object {
    @JvmField
    val TOPIC: Topic<KubernetesPluginUsageListener> = Topic("Kubernetes plugin usage", KubernetesPluginUsageListener::class.java)
  }
}
