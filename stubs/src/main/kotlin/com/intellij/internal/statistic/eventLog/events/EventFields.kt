// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

object EventFields {
  @JvmStatic fun Class(name: String): ClassEventField = ClassEventField(name)
  @JvmStatic fun RoundedInt(name: String): RoundedIntEventField = RoundedIntEventField(name)
}
