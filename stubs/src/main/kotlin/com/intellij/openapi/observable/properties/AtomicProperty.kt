// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.observable.properties

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/** A value that calls its listeners after each change. */
class AtomicProperty<T>(initial: T) {
  private val value = AtomicReference(initial)
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  fun get(): T = value.get()
  fun set(newValue: T) { value.set(newValue); listeners.forEach { it(newValue) } }
  fun afterChange(listener: (T) -> Unit) { listeners += listener }
}
