// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.openapi.project.Project

class EventId2<T1, T2>(group: EventLogGroup, eventId: String, private val field1: EventField<T1>, private val field2: EventField<T2>)
  : BaseEventId(group, eventId) {
  override val fields: List<EventField<*>> get() = listOf(field1, field2)
  fun log(value1: T1, value2: T2) = record(null, listOf(field1 with value1, field2 with value2))
  fun log(project: Project?, value1: T1, value2: T2) = record(project, listOf(field1 with value1, field2 with value2))
}
