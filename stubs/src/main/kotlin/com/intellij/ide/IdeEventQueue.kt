// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

import java.awt.AWTEvent
import java.awt.Component

/** The IDE's event queue: an event is dispatched at once to the component it comes from. */
class IdeEventQueue private constructor() {
  fun dispatchEvent(event: AWTEvent) {
    (event.source as? Component)?.dispatchEvent(event)
  }

  companion object {
    private val instance = IdeEventQueue()
    @JvmStatic fun getInstance(): IdeEventQueue = instance
  }
}
