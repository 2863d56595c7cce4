// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.openapi.project.Project

class EventId1<T>(group: EventLogGroup, eventId: String, private val field1: EventField<T>) : BaseEventId(group, eventId) {
  override val fields: List<EventField<*>> get() = listOf(field1)
  fun log(value1: T) = record(null, listOf(field1 with value1))
  fun log(project: Project?, value1: T) = record(project, listOf(field1 with value1))
}
