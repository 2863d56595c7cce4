// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project
import javax.swing.JComponent
import javax.swing.JPanel

/** A hidden panel of the project's frame that holds components shown elsewhere (in a client's balloon), so they count as showing. */
class ShowingContainer private constructor() : JPanel() {
  companion object {
    private val containers = java.util.concurrent.ConcurrentHashMap<Any, ShowingContainer>()
    @JvmStatic fun getInstance(project: Project?): ShowingContainer = containers.getOrPut(project ?: Unit) { ShowingContainer() }
  }

  fun add(component: JComponent) { super.add(component) }
  fun remove(component: JComponent) { super.remove(component) }
}
