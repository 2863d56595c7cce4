// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic

import com.intellij.internal.statistic.eventLog.events.EventPair
import com.intellij.internal.statistic.eventLog.events.VarargEventId
import com.intellij.openapi.project.Project

/** One run of an activity: every event it logs carries the run's id. */
class StructuredIdeActivity(private val definition: IdeActivityDefinition, private val project: Project?) {
  private val id = counter.incrementAndGet()
  private var startNanos = 0L

  internal fun start(data: List<EventPair<*>>) {
    startNanos = System.nanoTime()
    definition.started.log(project, listOf(IdeActivityDefinition.ACTIVITY_ID with id) + data)
  }

  fun stageStarted(stage: VarargEventId, dataSupplier: (() -> List<EventPair<*>>)? = null): StructuredIdeActivity = apply {
    stage.log(project, listOf(IdeActivityDefinition.ACTIVITY_ID with id) + dataSupplier?.invoke().orEmpty())
  }

  fun finished(dataSupplier: (() -> List<EventPair<*>>)? = null) {
    val ms = (System.nanoTime() - startNanos) / 1_000_000
    definition.finished.log(project, listOf(IdeActivityDefinition.ACTIVITY_ID with id, IdeActivityDefinition.DURATION with ms) + dataSupplier?.invoke().orEmpty())
  }

  private companion object { val counter = java.util.concurrent.atomic.AtomicInteger() }
}
