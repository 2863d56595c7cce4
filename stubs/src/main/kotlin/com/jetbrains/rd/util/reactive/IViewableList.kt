// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** A list whose changes can be watched. */
interface IViewableList<T> : List<T> {
  /** One change: an element added or removed at an index. */
  data class Event<T>(val added: Boolean, val index: Int, val value: T)

  fun adviseAddRemove(handler: (added: Boolean, index: Int, value: T) -> Unit)
}
