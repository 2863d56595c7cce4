// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/**
 * Protocol model: a popup the client shows: its content, title and place; the client sets its result and data id,
 * the backend tells it when loaded and resized. It is bound while it is in the session's model.
 */
class BeAbstractPopup(val content: BeControl, val title: String?, val context: BePopupPositionContext?, val isModal: Boolean, val requestFocus: Boolean) {
  val result: Property<DialogResult?> = Property(null)
  val dataId: Property<Int?> = Property(null)
  val loaded: Signal<Unit> = Signal()
  val resize: Signal<BeControlSize> = Signal()
  @Volatile var isBound: Boolean = false

  override fun toString() = "popup \"${title ?: ""}\" at $context"
}
