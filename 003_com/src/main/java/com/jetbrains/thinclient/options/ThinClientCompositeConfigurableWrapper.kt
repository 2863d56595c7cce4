/*
 * Delegates every hierarchical call to the remote parent page except addChild, which gathers
 * children locally, starting with the first one.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable

/** A remote page together with the pages added under it. */
class ThinClientCompositeConfigurableWrapper(val parent: ThinClientRemoteConfigurable, child: Configurable)
  : HierarchicalConfigurable by parent {
  val children: MutableList<Configurable> = mutableListOf(child)

  /**
   * Ignores null; returns this wrapper.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = apply { configurable?.let { children += it } }
}
