// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

/** The input event (and its place) that triggered a logged action. */
class FusInputEvent(val inputEvent: java.awt.event.InputEvent?, val place: String?) {
  companion object {
    /** The input event behind an action event (none when the action was not started by an input event). */
    @JvmStatic fun from(event: java.awt.event.ActionEvent?): FusInputEvent? = null
  }
}
