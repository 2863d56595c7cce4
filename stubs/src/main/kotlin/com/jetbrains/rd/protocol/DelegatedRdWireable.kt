// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.protocol

import com.jetbrains.rd.framework.IRdDynamic

/** A wrapper that hands protocol work to [delegate]. */
open class DelegatedRdWireable<T : IRdDynamic>(val delegate: T) : IRdDynamic
