// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

/** A named field of an event; [validate] gives the value that is recorded for the given data. */
abstract class EventField<T> {
  abstract val name: String
  open fun validate(data: T): Any? = data
  infix fun with(data: T): EventPair<T> = EventPair(this, data)

  companion object {
    /** What the log records instead of a value that its field does not allow. */
    const val UNMATCHED = "validation.unmatched_rule"
  }
}
