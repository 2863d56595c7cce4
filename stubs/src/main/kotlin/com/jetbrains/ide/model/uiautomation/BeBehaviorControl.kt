// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: a control wrapped so the client adds behaviour (clicks, hover) to it. */
class BeBehaviorControl(val control: BeControl) : BeControl("behavior") {
  init {
    children.add(control)
  }
}
