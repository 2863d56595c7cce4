// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.util.idea

import com.intellij.openapi.Disposable

/** A service that ends its work when it is disposed. */
abstract class LifetimedService : Disposable {
  /** Lives as long as the service: ends when it is disposed. */
  protected val serviceLifetime: com.jetbrains.rd.util.lifetime.LifetimeDefinition = com.jetbrains.rd.util.lifetime.LifetimeDefinition()

  override fun dispose() { serviceLifetime.terminate() }
}
