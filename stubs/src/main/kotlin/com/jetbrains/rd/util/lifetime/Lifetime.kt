// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A span of time: actions registered on it run (last first) when it ends; nested lifetimes end with it. */
open class Lifetime internal constructor() {
  private val actions = ArrayList<() -> Unit>()
  @Volatile private var terminated = false

  val isAlive: Boolean get() = !terminated

  /** A coroutine scope that is cancelled when the lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  fun onTermination(action: () -> Unit) {
    if (!onTerminationIfAlive(action)) action()
  }

  fun onTerminationIfAlive(action: () -> Unit): Boolean = synchronized(actions) {
    if (terminated) false else { actions.add(action); true }
  }

  /** Runs [opening] and registers [terminationAction] if the lifetime is alive; returns null otherwise. */
  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit): T? {
    if (terminated) return null
    val result = opening()
    if (!onTerminationIfAlive(terminationAction)) terminationAction()
    return result
  }

  fun createNested(): LifetimeDefinition {
    val nested = LifetimeDefinition()
    if (!onTerminationIfAlive { nested.terminate() }) nested.terminate()
    return nested
  }

  protected fun doTerminate(): Boolean {
    val toRun = synchronized(actions) {
      if (terminated) return false
      terminated = true
      actions.toList().also { actions.clear() }
    }
    for (action in toRun.asReversed()) {
      try { action() } catch (e: Throwable) { System.err.println("[ERROR] lifetime: termination action failed: $e") }
    }
    return true
  }

  companion object {
    @JvmStatic val Eternal: Lifetime = Lifetime()
    @get:JvmName("eternalLifetime") val eternal: Lifetime get() = Eternal
  }
}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = isAlive
val Lifetime.isNotAlive: Boolean get() = !isAlive
