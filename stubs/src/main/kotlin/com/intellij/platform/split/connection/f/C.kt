// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.f

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.URI

/** The client's connection controller: the server it connects to, its scope, and its flags. */
class C {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  @Volatile var server: URI? = null
    private set
  @Volatile var autoReconnect: Boolean = false
    private set
  @Volatile var linkChanged: Boolean = false
    private set

  fun M(server: URI) { this.server = server }
  fun M(): CoroutineScope = scope
  fun M(changed: Boolean) { linkChanged = changed }
  fun f(enabled: Boolean) { autoReconnect = enabled }

  /** The controller's link flag holder: the same controller. */
  object j { fun M(): C = instance }

  companion object {
    private val instance = C()
    fun M(): C = instance
  }
}
