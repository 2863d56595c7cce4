// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A lifetime that ends when this disposable is disposed (or earlier, when terminated). */
fun Disposable.defineNestedLifetime(): LifetimeDefinition {
  val definition = LifetimeDefinition()
  val child = Disposable { definition.terminate() }
  Disposer.register(this, child)
  definition.onTermination { Disposer.dispose(child) }
  return definition
}
