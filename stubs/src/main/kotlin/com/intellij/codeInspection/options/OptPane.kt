// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInspection.options

/** The options panel of an inspection: its checkboxes. */
class OptPane(val components: List<OptCheckbox>) {
  companion object {
    @JvmStatic fun pane(vararg components: OptCheckbox): OptPane = OptPane(components.toList())
    @JvmStatic fun checkbox(bindId: String, label: String): OptCheckbox = OptCheckbox(bindId, label)
  }
}
