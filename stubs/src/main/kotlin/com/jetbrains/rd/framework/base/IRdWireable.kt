// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.RdId

/** An entity that sends and receives over the wire under its id. */
interface IRdWireable : IRdDynamic {
  val rdid: RdId
  val location: Any
}
