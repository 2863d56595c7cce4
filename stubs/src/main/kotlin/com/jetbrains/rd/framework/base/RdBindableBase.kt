// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.RdId

/** An entity with an id, a name and a parent in the protocol's tree; its location is its path. */
open class RdBindableBase(override val rdid: RdId, val name: String, var parent: IRdDynamic? = null) : IRdWireable {
  override val location: Any
    get() = ((parent as? RdBindableBase)?.location?.let { "$it." } ?: "") + name
}
