// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.string

/** The framework's printable form of a value. */
fun Any?.printToString(): String = when (this) {
  is java.nio.ByteBuffer -> "ByteBuffer(position=${position()}, limit=${limit()})"
  is ByteArray -> "ByteArray($size)"
  else -> toString()
}
