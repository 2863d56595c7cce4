// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project

/**
 * Shows settings dialogs. No user is at this machine: a dialog creates and resets its pages, is recorded in
 * [shown] (its pages' names) and is closed without applying anything.
 */
open class ShowSettingsUtil {
  val shown: MutableList<List<String>> = java.util.concurrent.CopyOnWriteArrayList()

  fun editConfigurable(project: Project?, configurable: Configurable): Boolean {
    show(listOf(configurable))
    return false
  }

  fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) = show(groups.flatMap { it.getConfigurables().asList() })

  private fun show(pages: List<Configurable>) {
    pages.forEach { it.createComponent(); it.reset() }
    shown.add(pages.map { it.getDisplayName() })
  }

  companion object {
    private val instance = ShowSettingsUtil()
    @JvmStatic fun getInstance(): ShowSettingsUtil = instance
  }
}
