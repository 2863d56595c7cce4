// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.settings

import com.intellij.openapi.project.Project

/** Where the host reads and writes settings; a project gets its own child controller. */
interface DelegatedSettingsController {
  fun getItem(key: String): String?
  fun setItem(key: String, value: String?)
  fun createChild(project: Project): DelegatedSettingsController?
}
