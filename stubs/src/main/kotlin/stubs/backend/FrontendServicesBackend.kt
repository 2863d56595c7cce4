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
    // a stored value comes back after "=", no value as ""; a set with no value removes the key
    peer.handle("settings.get") { (scope, key) -> settings["$scope/$key"]?.let { "=$it" } ?: "" }
    peer.handle("settings.set") { args ->
      if (args.size < 3) settings.remove("${args[0]}/${args[1]}") else settings["${args[0]}/${args[1]}"] = args[2]
      ""
    }
  }
}
