package com.jetbrains.rdserver

object BackendUserSettings {
  // The name the host's user is shown under: the setting cwm.host.user.name, else the system user
  val hostUserName: String
    get() = System.getProperty("cwm.host.user.name") ?: System.getProperty("user.name") ?: "Host"
}
