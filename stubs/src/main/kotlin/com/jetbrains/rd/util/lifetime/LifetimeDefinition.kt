// Stand-in for the rd protocol framework of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.util.lifetime

/** A lifetime its owner can end. */
class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime get() = this
  fun terminate() = end()
}
