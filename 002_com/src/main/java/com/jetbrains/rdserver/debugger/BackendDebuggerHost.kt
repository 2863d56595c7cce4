package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.registry.Registry

// Whether a client gets the debugger's windows streamed from the backend rather than a debugger of its own
object BackendDebuggerHost {
  fun useLuxDebugger(session: ClientAppSession): Boolean = session.isController && Registry.`is`("rdct.lux.debugger")
}
