// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

abstract class StringEventField(override val name: String) : EventField<String?>() {
  /** A string that is recorded only when it is one of [allowedValues]. */
  class ValidatedByAllowedValues(name: String, val allowedValues: List<String>) : StringEventField(name) {
    override fun validate(data: String?): Any? = if (data == null || data in allowedValues) data else UNMATCHED
  }
}
