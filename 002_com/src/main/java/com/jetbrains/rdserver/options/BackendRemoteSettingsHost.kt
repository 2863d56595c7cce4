package com.jetbrains.rdserver.options

/** The backend side of the client's settings dialog. */
object BackendRemoteSettingsHost {
  /** The root-pane client property that marks the window hosting the settings dialog. */
  const val SETTINGS_HOST_WINDOW_KEY: String = "BackendRemoteSettingsHost.settingsHostWindow"
}
