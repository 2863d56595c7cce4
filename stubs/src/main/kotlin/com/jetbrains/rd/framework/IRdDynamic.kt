// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework

/** An entity bound into the protocol's tree. */
interface IRdDynamic
