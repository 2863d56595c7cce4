// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.model

/** Finds its object again later (null once the object is gone). */
fun interface Pointer<T> {
  fun dereference(): T?

  companion object {
    @JvmStatic fun <T> hardPointer(value: T): Pointer<T> = Pointer { value }
  }
}
