package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.SwingUtilities

/** A label inside [owner] that hands its mouse events on to it, so that a click on the label is a click on the widget. */
open class ForwardingLabel(private val owner: JComponent?) : JLabel() {
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    owner?.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, owner))
  }
}

/** The widget's icon. */
class IconLabel(parent: JComponent, icon: Icon?) : ForwardingLabel(parent) {
  init { setIcon(icon) }
}

/** The host's name. */
class HostLabel(parent: JComponent) : ForwardingLabel(parent)

/** The connection status: hidden while there is none. */
open class StatusLabel : JLabel() {
  init { isVisible = false }

  fun updateStatus(kind: String?, tooltip: String?) {
    text = kind
    toolTipText = tooltip
    isVisible = !kind.isNullOrEmpty()
  }
}
