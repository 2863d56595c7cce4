// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.*
import com.intellij.openapi.project.Project

/** An activity with a start and a finish event, and stages logged in between. */
class IdeActivityDefinition(val group: EventLogGroup, private val prefix: String,
                            internal val started: VarargEventId, internal val finished: VarargEventId) {
  fun registerStage(stageName: String, stageDataFields: Array<EventField<*>> = emptyArray()): VarargEventId =
    group.registerVarargEvent("$prefix$stageName", ACTIVITY_ID, *stageDataFields)

  fun started(project: Project?, dataSupplier: (() -> List<EventPair<*>>)? = null): StructuredIdeActivity =
    StructuredIdeActivity(this, project).also { it.start(dataSupplier?.invoke().orEmpty()) }

  companion object {
    val ACTIVITY_ID = IntEventField("ide_activity_id")
    val DURATION = LongEventField("duration_ms")
  }
}
