// Stand-in for the rd protocol framework of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CopyOnWriteArrayList

/** A span of time that ends once; actions registered on it run when it ends, last first. */
open class Lifetime internal constructor() {
  private val actions = CopyOnWriteArrayList<() -> Unit>()
  @Volatile var isAlive: Boolean = true
    private set

  fun onTermination(action: () -> Unit) {
    if (isAlive) actions += action else action()
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination { nested.terminate() } }

  protected fun end() {
    if (!isAlive) return
    isAlive = false
    actions.reversed().forEach { it() }
    actions.clear()
  }

  companion object {
    /** The lifetime that never ends. */
    val Eternal: Lifetime = Lifetime()
  }
}
