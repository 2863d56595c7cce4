package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.ApplicationManager

/** Application service: whether the connection-config widget is on (changes go out on the listener topic) and offered at all. */
class ConnectionConfigurationWidgetService {
  @Volatile
  var isEnabled: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      ApplicationManager.getApplication().messageBus.syncPublisher(ConnectionConfigurationWidgetInternalListener.TOPIC).onStateChanged(value)
    }

  /** Offered in internal mode only. */
  val isAvailable: Boolean
    get() = java.lang.Boolean.getBoolean("idea.is.internal")
}
