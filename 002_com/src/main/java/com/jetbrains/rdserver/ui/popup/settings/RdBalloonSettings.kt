package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BeBalloonSettingsModel
import javax.swing.JComponent

// What a balloon shown on a client is like: its content, title and how it hides
class RdBalloonSettings(
  val content: JComponent,
  var hideOnClickOutside: Boolean = true,
  var hideOnKeyOutside: Boolean = true,
  var showCloseButton: Boolean = false,
) {
  private var _title: String? = null

  val title: String? get() = _title

  fun setTitle(title: String?) {
    _title = title
  }

  fun toBeModel(): BeBalloonSettingsModel = BeBalloonSettingsModel(title, hideOnClickOutside, hideOnKeyOutside, showCloseButton)
}
