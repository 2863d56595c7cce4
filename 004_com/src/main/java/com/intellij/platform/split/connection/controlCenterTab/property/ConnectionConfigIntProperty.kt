package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime

/** A whole-number setting shown with a [suffix] (its unit). */
class ConnectionConfigIntProperty(name: String, defaultText: String, val suffix: String) : ConnectionConfigProperty<Int>(name, defaultText) {
  override fun subscribeOnChange(lifetime: Lifetime, handler: (Int) -> Unit) {
    value.advise(lifetime) { text -> text.toIntOrNull()?.let(handler) }
  }
}
