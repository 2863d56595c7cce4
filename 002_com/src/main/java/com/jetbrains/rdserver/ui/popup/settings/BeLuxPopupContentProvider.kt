package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import javax.swing.JComponent

// The content of a popup made of any Swing component: converted to BE controls, resized as the popup is
class BeLuxPopupContentProvider(override val initialContent: JComponent) : BePopupContentProvider() {
  override fun createContent(lifetime: Lifetime, settings: BePopupSettings, popup: BackendBeAbstractPopup): BeControl =
    initialContent.toBeModel(TrackOptions(settings.session, conversionContext = BeConversionContext.POPUP), lifetime)
}
