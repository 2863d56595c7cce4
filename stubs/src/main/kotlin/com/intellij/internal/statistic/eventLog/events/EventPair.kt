// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

class EventPair<T>(val field: EventField<T>, val data: T) {
  fun recorded(): Any? = field.validate(data)
}
