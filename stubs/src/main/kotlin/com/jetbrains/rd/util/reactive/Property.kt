// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** Holds a value and tells its listeners of every new one. */
class Property<T>(initial: T) : IPropertyView<T> {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()
  override var value: T = initial
    set(v) { field = v; listeners.forEach { it(v) } }
  fun set(v: T) { value = v }
  override fun advise(handler: (T) -> Unit) { listeners.add(handler); handler(value) }
}
