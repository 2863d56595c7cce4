package com.jetbrains.rdserver.lux.awt

import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import java.awt.Component
import java.awt.Container
import java.awt.Window
import javax.swing.JDialog
import javax.swing.JWindow

/** A host window of a streamed component, with the adapter that binds it to the client. */
interface LuxWindowWithAdapter {
  val adapter: LuxPanelAdapter
}

// The component goes into the window's content pane; when the backend lays it out, the window takes its preferred size
private fun <W> W.host(component: Component, originalParent: Container?, layoutSource: LuxLayoutSource)
  where W : Window, W : javax.swing.RootPaneContainer {
  contentPane.add(component)
  if (layoutSource == LuxLayoutSource.Backend) pack() else size = (originalParent?.size ?: component.size)
}

/** A dialog that hosts a component streamed to the client. */
class LuxHostPanelDialog(lifetime: Lifetime, owner: Window?, component: Component, originalParent: Container?, layoutSource: LuxLayoutSource) :
  JDialog(owner), LuxWindowWithAdapter {
  override val adapter: LuxPanelAdapter

  init {
    host(component, originalParent, layoutSource)
    adapter = LuxPanelAdapter(lifetime, LxPanel("LuxHostPanelDialog"), this)
  }
}

/** A window (not a dialog) that hosts a component streamed to the client. */
class LuxHostPanelWindow(lifetime: Lifetime, owner: Window?, component: Component, originalParent: Container?, layoutSource: LuxLayoutSource) :
  JWindow(owner), LuxWindowWithAdapter {
  override val adapter: LuxPanelAdapter

  init {
    host(component, originalParent, layoutSource)
    adapter = LuxPanelAdapter(lifetime, LxPanel("LuxHostPanelWindow"), this)
  }
}
