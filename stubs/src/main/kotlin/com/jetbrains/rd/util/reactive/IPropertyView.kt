// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** A value that can be read and watched. */
interface IPropertyView<T> {
  val value: T
  fun advise(handler: (T) -> Unit)
}
