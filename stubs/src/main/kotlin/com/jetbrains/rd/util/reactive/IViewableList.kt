// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** A list whose changes can be watched. */
interface IViewableList<T> : List<T> {
  fun adviseAddRemove(handler: (added: Boolean, index: Int, value: T) -> Unit)
}
