package com.jetbrains.rdserver.core

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime

// Told of a client's session in a project: when it is created (the project model not yet on the wire) and when the client is attached to it
internal interface RemoteClientSessionListener {
  fun sessionCreated(lifetime: Lifetime, session: RemoteProjectSessionImpl) {}

  fun clientAttached(lifetime: Lifetime, session: RemoteProjectSessionImpl, solution: Solution) {}

  companion object {
    val EP_NAME: ExtensionPointName<RemoteClientSessionListener> = ExtensionPointName("com.jetbrains.rdserver.remoteClientSessionListener")
  }
}
