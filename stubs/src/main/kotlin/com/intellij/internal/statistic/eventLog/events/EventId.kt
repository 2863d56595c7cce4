// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.openapi.project.Project

class EventId(group: EventLogGroup, eventId: String) : BaseEventId(group, eventId) {
  override val fields: List<EventField<*>> get() = emptyList()
  fun log() = record(null, emptyList())
  fun log(project: Project?) = record(project, emptyList())
}
