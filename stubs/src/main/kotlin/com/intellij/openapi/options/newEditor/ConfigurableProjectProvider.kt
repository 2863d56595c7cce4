// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.project.Project

/** A page that belongs to a project (or none). */
interface ConfigurableProjectProvider {
  fun getProject(): Project?
}
