// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.lifetime

/** A lifetime that ends when either of the two ends. */
fun Lifetime.intersect(other: Lifetime): LifetimeDefinition {
  val result = LifetimeDefinition()
  if (!onTerminationIfAlive { result.terminate() }) result.terminate()
  if (!other.onTerminationIfAlive { result.terminate() }) result.terminate()
  return result
}
