// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.actions

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project

/** The settings pages the host and the plug-ins register (the example host adds them to [pages]). */
object ShowSettingsUtilImpl {
  val pages: MutableList<Configurable> = java.util.concurrent.CopyOnWriteArrayList()

  @JvmStatic fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> =
    arrayOf(object : ConfigurableGroup {
      override fun getDisplayName() = if (withIdeSettings) "Settings" else "Project Settings"
      override fun getConfigurables() = pages.toTypedArray()
    })
}
