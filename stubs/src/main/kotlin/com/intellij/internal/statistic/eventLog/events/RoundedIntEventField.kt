// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

/** Records an int rounded up to a power of two (the sign kept), so that exact counts are not kept. */
class RoundedIntEventField(override val name: String) : EventField<Int>() {
  override fun validate(data: Int): Any {
    val abs = Math.abs(data)
    val rounded = if (abs <= 1) abs else Integer.highestOneBit(abs - 1) shl 1
    return if (data < 0) -rounded else rounded
  }
}
