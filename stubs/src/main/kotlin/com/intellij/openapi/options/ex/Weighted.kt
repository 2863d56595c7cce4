// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.options.ex

/** Sort weight among sibling pages. */
interface Weighted {
  fun getWeight(): Int
}
