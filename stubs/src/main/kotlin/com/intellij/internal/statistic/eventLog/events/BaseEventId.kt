// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.openapi.project.Project

/** An event of a group: logging it validates each field's value and records the event. */
abstract class BaseEventId(val group: EventLogGroup, val eventId: String) {
  abstract val fields: List<EventField<*>>

  protected fun record(project: Project?, pairs: List<EventPair<*>>) {
    for (pair in pairs) require(pair.field in fields) { "field ${pair.field.name} is not registered for $eventId" }
    FeatureUsageLogger.log(group, eventId, pairs.associate { it.field.name to it.recorded() }, project)
  }
}
