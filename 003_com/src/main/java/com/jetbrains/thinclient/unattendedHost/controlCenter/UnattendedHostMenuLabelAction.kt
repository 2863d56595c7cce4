package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.util.Key
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown
import javax.swing.JComponent

/** The toolbar's host label: shown as a [HostLabelDropdown]; a click runs [onClick]. */
class UnattendedHostMenuLabelAction(private val onClick: (AnActionEvent) -> Unit) : AnAction(), CustomComponentAction {
  override fun actionPerformed(e: AnActionEvent) = onClick(e)

  override fun createCustomComponent(presentation: Presentation, place: String): JComponent =
    HostLabelDropdown(this, place, presentation)

  companion object {
    /** The presentation's client property that holds the current [StatusLabelUpdate]. */
    @JvmField val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
