// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.containers

/** An iterable with a few chainable steps. */
open class JBIterable<T>(private val items: Iterable<T>) : Iterable<T> {
  override fun iterator(): Iterator<T> = items.iterator()
  fun skip(count: Int): JBIterable<T> = JBIterable(items.drop(count))

  companion object {
    @JvmStatic fun <T> from(items: Iterable<T>): JBIterable<T> = JBIterable(items)
  }
}
