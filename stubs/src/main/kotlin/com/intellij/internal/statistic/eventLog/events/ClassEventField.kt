// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

/** Records a class by its name. */
class ClassEventField(override val name: String) : EventField<Class<*>?>() {
  override fun validate(data: Class<*>?): Any? = data?.name
}
