package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.URI

/** Decides where the transport goes: through the proxy when one is given, else straight to the server. */
object TransportLauncher {
  class LaunchResult(private val endpoints: List<URI>) {
    fun M(): List<URI> = endpoints
  }

  fun launch(lifetime: Lifetime, state: ClientState, proxy: URI?): LaunchResult =
    LaunchResult(listOfNotNull(proxy, state.uri()))
}
