package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import javax.swing.JComponent

// The content of a popup shown on a client: the Swing component it was made with and the BE control the client shows
abstract class BePopupContentProvider {
  private var _finalRunnable: Runnable? = null

  // Runs when the popup has closed
  val finalRunnable: Runnable? get() = _finalRunnable

  fun setFinalRunnable(runnable: Runnable?) {
    _finalRunnable = runnable
  }

  abstract val initialContent: JComponent

  open fun modifySettings(settings: BePopupSettings) {}

  abstract fun createContent(lifetime: Lifetime, settings: BePopupSettings, popup: BackendBeAbstractPopup): BeControl
}
