// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.featureStatistics.fusCollectors

/** Usage statistics of the IDE's lifecycle; nothing is sent from here. */
object LifecycleUsageTriggerCollector {
  fun onIdeStart() {}
}
