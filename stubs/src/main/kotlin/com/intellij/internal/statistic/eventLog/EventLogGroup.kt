// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog

import com.intellij.internal.statistic.IdeActivityDefinition
import com.intellij.internal.statistic.eventLog.events.*

/** A group of usage events; each registered event records into [FeatureUsageLogger] under this group. */
class EventLogGroup(val id: String, val version: Int) {
  private val registered = mutableListOf<BaseEventId>()
  val events: List<BaseEventId> get() = registered.toList()

  private fun <E : BaseEventId> add(event: E): E {
    require(registered.none { it.eventId == event.eventId }) { "event ${event.eventId} registered twice in $id" }
    registered += event
    return event
  }

  fun registerEvent(eventId: String): EventId = add(EventId(this, eventId))
  fun <T> registerEvent(eventId: String, field1: EventField<T>): EventId1<T> = add(EventId1(this, eventId, field1))
  fun <T1, T2> registerEvent(eventId: String, field1: EventField<T1>, field2: EventField<T2>): EventId2<T1, T2> =
    add(EventId2(this, eventId, field1, field2))
  fun registerVarargEvent(eventId: String, vararg fields: EventField<*>): VarargEventId = add(VarargEventId(this, eventId, fields.toList()))

  fun registerIdeActivity(activityName: String?,
                          startEventAdditionalFields: Array<EventField<*>> = emptyArray(),
                          finishEventAdditionalFields: Array<EventField<*>> = emptyArray()): IdeActivityDefinition {
    val prefix = activityName?.let { "$it." } ?: ""
    return IdeActivityDefinition(this, prefix,
                                 registerVarargEvent("${prefix}started", IdeActivityDefinition.ACTIVITY_ID, *startEventAdditionalFields),
                                 registerVarargEvent("${prefix}finished", IdeActivityDefinition.ACTIVITY_ID, IdeActivityDefinition.DURATION, *finishEventAdditionalFields))
  }
}
