// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime

/** Told when the frontend's application session with the backend is up (for as long as [lifetime] lives). */
interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {}
}
