// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog

import com.intellij.openapi.project.Project

/** The usage-statistics event log: keeps every event recorded, in order, with its validated data. */
object FeatureUsageLogger {
  data class Event(val groupId: String, val groupVersion: Int, val eventId: String, val data: Map<String, Any?>, val project: Project?)

  private val recorded = java.util.concurrent.CopyOnWriteArrayList<Event>()
  val events: List<Event> get() = recorded.toList()

  fun log(group: EventLogGroup, eventId: String, data: Map<String, Any?>, project: Project?) {
    recorded += Event(group.id, group.version, eventId, data, project)
  }

  fun clear() = recorded.clear()
}
