// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.options

import java.awt.Component
import javax.swing.JComponent

/** A settings page: its component, and the apply/reset/modified cycle the settings dialog drives. */
interface Configurable {
  fun getDisplayName(): String
  fun createComponent(): JComponent?
  fun isModified(): Boolean
  fun apply()
  fun reset() {}
  fun disposeUIResources() {}

  /** A page that shows a component above the settings editor's content. */
  interface TopComponentProvider {
    fun isAvailable(): Boolean = true
    fun getCenterComponent(controller: TopComponentController): Component
  }

  /** What a top component may change in the settings editor. */
  interface TopComponentController {
    fun setLeftComponent(component: Component?)
    fun showProgress(start: Boolean)
    fun showProject(hasProject: Boolean)
  }

  interface VariableProjectAppLevel {
    fun isProjectLevel(): Boolean
  }

  interface NoScroll
  interface NoMargin

  interface ClassCastChecker {
    fun <T> tryToCast(type: Class<T>): Boolean
  }
}
