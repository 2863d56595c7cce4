// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.service.fus.collectors

import com.intellij.internal.statistic.eventLog.EventLogGroup

/** A collector of counter events, found by the host through its statistics extension point. */
abstract class CounterUsagesCollector {
  abstract fun getGroup(): EventLogGroup?
}
