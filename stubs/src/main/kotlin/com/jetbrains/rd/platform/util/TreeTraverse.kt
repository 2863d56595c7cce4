// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.util

/** Walks trees. */
object TreeTraverse {
  /** [node] and its parents up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)

  /** The nodes under [root] (not the root itself), depth first. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    children(root).forEach { child ->
      yield(child)
      yieldAll(descendantsDfs(child, children))
    }
  }
}
