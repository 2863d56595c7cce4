// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.lifetime

/** A lifetime that its owner ends with [terminate]. */
class LifetimeDefinition() : Lifetime() {
  /** A definition nested in [parent]: it ends when the parent ends. */
  constructor(parent: Lifetime) : this() {
    if (!parent.onTerminationIfAlive { terminate() }) terminate()
  }

  val lifetime: Lifetime get() = this

  fun terminate(supportsTerminationUnderExecuting: Boolean = false): Boolean = doTerminate()
}
