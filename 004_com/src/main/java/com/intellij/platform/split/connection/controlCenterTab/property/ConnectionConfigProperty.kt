package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A setting of the tab edited as text in [value]; [subscribeOnChange] hands on its parsed entry. */
abstract class ConnectionConfigProperty<T>(val name: String, private val defaultText: String) {
  val value: IProperty<String> = Property(defaultText)

  open fun isDefault(): Boolean = value.value == defaultText

  open fun reset() {
    value.set(defaultText)
  }

  abstract fun subscribeOnChange(lifetime: Lifetime, handler: (T) -> Unit)
}
