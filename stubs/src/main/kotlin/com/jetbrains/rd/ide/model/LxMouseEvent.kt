// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A mouse event of one [type]: button and click count. */
class LxMouseEvent(val type: LxMouseEventType, x: Int, y: Int, val button: Int = 0, val clickCount: Int = 0, modifiers: Int = 0, time: Long = 0) :
  LxMouseEventBase(x, y, modifiers, time) {
  override fun toString() = "LxMouseEvent($type, $x, $y)"
}
