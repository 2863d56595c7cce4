package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** The access dialog's state: how long access lasts and the connection chosen. */
class AuthDialogState(
  var provideAccessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest,
  val connectionParams: ConnectionParams = ConnectionParams(),
)

/** Whether the backend may use the frontend's ssh agent, and the access the user granted for this session. */
class SshAgentForwardingSettings {
  var forwardingEnabled: Boolean = true
    set(value) {
      field = value
      ApplicationManager.getApplication().messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).settingsChanged(this)
    }

  /** The dialog's last state, shown again next time. */
  var lastDialogAuthState: AuthDialogState? = null

  /** The connection granted for the whole session, if the user allowed one. */
  var currentSessionParams: ConnectionParams? = null

  /** The connection to use without asking: the one granted for the session. */
  val connectionParams: ConnectionParams? get() = currentSessionParams

  companion object {
    private val instance = SshAgentForwardingSettings()
    fun getInstance(): SshAgentForwardingSettings = instance
  }
}
