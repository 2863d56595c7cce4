// Stand-in for the host platform (the IDE's remote-development layer), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform

object RdConstants {
  /** Characters a user name shown to others may not hold: control characters and markup. */
  val notAllowedNameCharactersRegex: Regex = Regex("[\\p{Cntrl}<>&\"]")
}
