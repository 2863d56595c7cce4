// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.openapi.project.Project

class VarargEventId(group: EventLogGroup, eventId: String, override val fields: List<EventField<*>>) : BaseEventId(group, eventId) {
  fun log(vararg pairs: EventPair<*>) = record(null, pairs.toList())
  fun log(project: Project?, vararg pairs: EventPair<*>) = record(project, pairs.toList())
  fun log(project: Project?, pairs: List<EventPair<*>>) = record(project, pairs)
  fun log(pairs: List<EventPair<*>>) = record(null, pairs)
}
