/*
 * Keeps a duration setting as reactive text plus a reactive unit, and hands subscribers an entry
 * of both whenever either one changes.
 */
package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit

/** A duration setting: number text and [unit]; default [defaultText] in [defaultUnit]. */
class ConnectionConfigDurationProperty(name: String, defaultText: String, private val defaultUnit: DurationUnit) :
  ConnectionConfigProperty<ConnectionConfigDurationEntry>(name, defaultText) {
  val unit: IProperty<DurationUnit> = Property(defaultUnit)

  /**
   * Default only when both parts match: "5" in seconds is not default if the default is "5" in
   * milliseconds.
   */
  override fun isDefault(): Boolean = super.isDefault() && unit.value == defaultUnit

  override fun reset() {
    unit.set(defaultUnit)
    super.reset()
  }

  /**
   * A change of either part is paired with the other part's current value, so one reset can call
   * handler twice.
   */
  override fun subscribeOnChange(lifetime: Lifetime, handler: (ConnectionConfigDurationEntry) -> Unit) {
    value.advise(lifetime) { handler(ConnectionConfigDurationEntry(it, unit.value)) }
    unit.advise(lifetime) { handler(ConnectionConfigDurationEntry(value.value, it)) }
  }
}
