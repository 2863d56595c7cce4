// Stand-in for the backend (the remote-development server), not the real thing: what the backend does with the
// frontend's save/refresh requests, restart requests, settings and embedded-browser resources, served through a BackendPeer.
package stubs.backend

import java.util.concurrent.ConcurrentHashMap

class FrontendServicesBackend(peer: BackendPeer) {
  private val settings = ConcurrentHashMap<String, String>()
  @Volatile var restartRequested: Boolean = false
    private set

  init {
    for (kind in listOf("refresh", "saveAll", "saveSettings")) peer.handle("request.$kind") { "" }
    peer.handle("pluginSync.restartBackend") { restartRequested = true; "" }
    peer.handle("cef.resource") { (url) -> "<html><body>$url</body></html>" }
    peer.handle("settings.get") { (scope, key) -> settings["$scope/$key"] ?: "" }
    peer.handle("settings.set") { (scope, key, value) ->
      if (value.isEmpty()) settings.remove("$scope/$key") else settings["$scope/$key"] = value
      ""
    }
  }
}
