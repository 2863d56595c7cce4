// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.Component
import java.awt.LayoutManager
import javax.swing.JLabel
import javax.swing.JPanel

/** A panel that shows a loading label over its content panel while loading; what is added goes into the content panel. */
open class JBLoadingPanel(manager: LayoutManager?, parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel: JPanel = JPanel(manager)
  private val loadingLabel = JLabel("Loading...")
  var isLoading: Boolean = false
    private set

  init { super.addImpl(contentPanel, BorderLayout.CENTER, -1) }

  fun startLoading() {
    if (isLoading) return
    isLoading = true
    super.addImpl(loadingLabel, BorderLayout.NORTH, -1)
  }

  fun stopLoading() {
    if (!isLoading) return
    isLoading = false
    super.remove(loadingLabel)
  }

  override fun add(comp: Component): Component = contentPanel.add(comp)
  override fun add(comp: Component, constraints: Any?) = contentPanel.add(comp, constraints)
  override fun remove(comp: Component) = contentPanel.remove(comp)
}
