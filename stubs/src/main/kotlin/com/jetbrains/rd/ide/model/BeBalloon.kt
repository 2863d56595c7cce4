// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** Protocol model: a balloon the client shows: its content and settings, where; the client hides it with a result. */
class BeBalloon(val content: BeControl, val settings: BeBalloonSettingsModel) {
  val context: Property<BePopupPositionContext?> = Property(null)
  val hideWithResult: Signal<Boolean> = Signal()
  val updateLayout: Signal<Unit> = Signal()

  override fun toString() = "balloon \"${settings.title ?: ""}\" at ${context.value}"
}
