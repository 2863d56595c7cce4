// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.events

/** The input event (and its place) that triggered a logged action. */
class FusInputEvent(val inputEvent: java.awt.event.InputEvent?, val place: String?)
