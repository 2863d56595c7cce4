// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** Holds a value and calls its listeners when the value changes. */
open class Property<T>(initial: T) : IProperty<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()
  @Volatile private var current: T = initial

  override var value: T
    get() = current
    set(newValue) {
      synchronized(this) {
        if (current == newValue) return
        current = newValue
      }
      listeners.forEach { it(newValue) }
      change.fire(newValue)
    }

  /** Fires each new value (not the current one on advise). */
  val change: Signal<T> = Signal()

  /** The value, or null while none is set. */
  val valueOrNull: T? get() = current

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.onTerminationIfAlive { listeners.remove(handler) }) return
    listeners.add(handler)
    handler(current)
  }

  override fun toString() = "Property($current)"
}
