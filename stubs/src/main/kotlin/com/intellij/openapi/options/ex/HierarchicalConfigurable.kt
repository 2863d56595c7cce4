// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.options.ex

import com.intellij.openapi.options.Configurable

/** A page under a parent page, that may take children. */
interface HierarchicalConfigurable : Configurable {
  fun getParentId(): String?
  fun addChild(configurable: Configurable?): HierarchicalConfigurable
}
