// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints.declarative.impl.util

/** A small tree of (tag, data) nodes kept in arrays; node 0 is the root. */
class TinyTree<T>(rootTag: Byte, rootData: T) {
  private val tags = ArrayList<Byte>()
  private val data = ArrayList<T>()
  private val parents = ArrayList<Int>()

  init { add(-1, rootTag, rootData) }

  /** Adds a child of [parent] and returns its index. */
  fun add(parent: Int, tag: Byte, value: T): Int {
    tags.add(tag); data.add(value); parents.add(parent)
    return tags.size - 1
  }

  val size: Int get() = tags.size

  fun isSameAs(other: TinyTree<T>, tagsEqual: (Byte, Byte) -> Boolean, dataEqual: (T, T) -> Boolean): Boolean {
    if (size != other.size) return false
    for (i in 0 until size) {
      if (parents[i] != other.parents[i]) return false
      if (!tagsEqual(tags[i], other.tags[i])) return false
      if (!dataEqual(data[i], other.data[i])) return false
    }
    return true
  }
}
