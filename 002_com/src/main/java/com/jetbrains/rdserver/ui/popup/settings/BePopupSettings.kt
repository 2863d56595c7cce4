package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.util.Processor
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import java.awt.Component
import java.awt.Dimension
import javax.swing.Icon
import javax.swing.JComponent

// What a popup shown on a client is like: the settings its builder and the popup give, then the place it is shown at;
// from them the popup's model for the client is made
class BePopupSettings(val session: ClientAppSession) {
  // A popup's title as the client shows it
  class Title(val text: String)

  // The icons of a popup's title when it is active and inactive
  class TitleIcon(val regular: Icon?, val inactive: Icon?)

  var title: Title? = null
    private set
  var titleIcon: TitleIcon = TitleIcon(null, null)
  var isModal: Boolean = false
  var isRequestFocus: Boolean = true
  var focusable: Boolean = false
  var minimumSize: Dimension? = null
  var size: Dimension? = null
  var isSpeedSearchAlwaysShown: Boolean = false
  var speedSearchEmptyText: String? = null
  var cancelOnClickOutside: Boolean = true
  var cancelOnOtherWindowOpen: Boolean = false
  var cancelOnWindowDeactivation: Boolean = true
  var cancelKeyEnabled: Boolean = true
  var cancelCallback: Computable<Boolean>? = null
  var resizable: Boolean = false
  var movable: Boolean = false
  var dimensionServiceKey: String? = null
  var useKeyForXYLocation: Boolean = false
  var adText: String? = null
  var footer: JComponent? = null
  var pinCallback: Processor<in JBPopup>? = null
  var rightToolbarComponent: ActiveComponent? = null
  var leftToolbarComponent: Component? = null
  val popupListeners: MutableList<JBPopupListener?> = mutableListOf()
  var owner: Component? = null
  var context: BePopupPositionContext? = null
  // Whether the popup closes with OK (an item was chosen) rather than cancelled
  var ok: Boolean = false

  fun setTitle(text: String) {
    title = Title(text)
  }

  // The model the client shows for [popup], its content made by [contentProvider]
  fun getBeModel(lifetime: Lifetime, popup: BackendBeAbstractPopup, contentProvider: BePopupContentProvider): BeAbstractPopup =
    BeAbstractPopup(contentProvider.createContent(lifetime, this, popup), title?.text, context, isModal, isRequestFocus)
}
