// Stand-in for the rd protocol framework of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.util.lifetime

/** Hands out nested lifetimes one after another: taking the next ends the one before. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  @Synchronized
  fun next(): LifetimeDefinition {
    current?.terminate()
    return parent.createNested().also { current = it }
  }
}
