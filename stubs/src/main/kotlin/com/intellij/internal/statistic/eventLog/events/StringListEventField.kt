// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

abstract class StringListEventField(override val name: String) : EventField<List<String>>() {
  /** A list whose entries are recorded only when they are among [allowedValues]. */
  class ValidatedByAllowedValues(name: String, val allowedValues: List<String>) : StringListEventField(name) {
    override fun validate(data: List<String>): Any = data.map { if (it in allowedValues) it else UNMATCHED }
  }
}
