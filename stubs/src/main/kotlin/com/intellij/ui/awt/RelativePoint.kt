// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.awt

import java.awt.Component
import java.awt.Point

/** A point relative to a component. */
class RelativePoint(val component: Component, val point: Point) {
  val originalComponent: Component get() = component
  val originalPoint: Point get() = point
}
