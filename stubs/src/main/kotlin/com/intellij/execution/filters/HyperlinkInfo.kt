// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.execution.filters

import com.intellij.openapi.project.Project

/** What a hyperlink in a console does when clicked. */
fun interface HyperlinkInfo {
  fun navigate(project: Project)
  fun includeInOccurenceNavigation(): Boolean = true
}
