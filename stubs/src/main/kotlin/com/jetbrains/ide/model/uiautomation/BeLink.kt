// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** A link or button: [click] runs its action. */
class BeLink(kind: String, text: String, private val action: () -> Unit, val url: String? = null) : BeControl(kind, text) {
  fun click() = action()
}
