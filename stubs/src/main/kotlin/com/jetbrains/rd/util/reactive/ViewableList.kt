// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** A mutable list that tells its listeners what was added and removed. */
class ViewableList<T> private constructor(private val items: MutableList<T>) : IViewableList<T>, List<T> by items {
  constructor() : this(java.util.concurrent.CopyOnWriteArrayList())

  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(Boolean, Int, T) -> Unit>()

  override fun adviseAddRemove(handler: (added: Boolean, index: Int, value: T) -> Unit) { listeners.add(handler) }

  fun add(element: T): Boolean {
    items.add(element)
    listeners.forEach { it(true, items.size - 1, element) }
    return true
  }

  fun addAll(elements: Collection<T>): Boolean {
    elements.forEach { add(it) }
    return elements.isNotEmpty()
  }

  fun removeAt(index: Int): T = items[index].also { remove(it) }

  fun clear() {
    while (items.isNotEmpty()) removeAt(items.size - 1)
  }

  /** Calls [handler] with each change until [lifetime] ends. */
  fun advise(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    val listener: (Boolean, Int, T) -> Unit = { added, index, value -> handler(IViewableList.Event(added, index, value)) }
    if (lifetime.onTerminationIfAlive { listeners.remove(listener) }) listeners.add(listener)
  }

  /** Calls [handler] for each element, now and when added, with a lifetime that ends when it is removed or [lifetime] ends. */
  fun view(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (com.jetbrains.rd.util.lifetime.Lifetime, Int, T) -> Unit) {
    val lifetimes = java.util.ArrayList<com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    val listener: (Boolean, Int, T) -> Unit = { added, index, value ->
      if (added) lifetime.createNested().also { lifetimes.add(index, it); handler(it, index, value) }
      else lifetimes.removeAt(index).terminate()
    }
    items.forEachIndexed { index, value -> listener(true, index, value) }
    if (lifetime.onTerminationIfAlive { listeners.remove(listener) }) listeners.add(listener)
  }

  fun remove(element: T): Boolean {
    val index = items.indexOf(element)
    if (index < 0) return false
    items.removeAt(index)
    listeners.forEach { it(false, index, element) }
    return true
  }
}
