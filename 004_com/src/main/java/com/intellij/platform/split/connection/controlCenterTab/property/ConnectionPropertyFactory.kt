package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.DurationUnit

/** Makes the tab's settings and ties [onChange] to them for the lifetime. */
object ConnectionPropertyFactory {
  /** A duration setting; with no default it starts empty, and empty text changes nothing. */
  fun createDurationProperty(lifetime: Lifetime, name: String, default: Int? = null, unit: DurationUnit = DurationUnit.SECONDS,
                             onChange: (ConnectionConfigDurationEntry) -> Unit): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(name, default?.toString() ?: "", unit).also { it.subscribeOnChange(lifetime, onChange) }
}
