package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.rd.framework.IProtocol

object ThinClientPluginSyncProtocolHelper {
  /** Asks the backend to restart; with [restartFrontend] the frontend restarts with it. */
  fun requestBackendRestart(protocol: IProtocol, restartFrontend: Boolean) {
    protocol.call("pluginSync.restartBackend", restartFrontend.toString())
  }
}
