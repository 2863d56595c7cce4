// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

import com.intellij.ui.awt.RelativePoint
import java.awt.Component

/** Follows where something shown for [component] should be placed. */
abstract class PositionTracker<in T>(val component: Component?) {
  abstract fun recalculateLocation(target: T): RelativePoint?

  /** A fixed point. */
  class Static(private val point: RelativePoint?) : PositionTracker<Any>(point?.component) {
    override fun recalculateLocation(target: Any): RelativePoint? = point
  }
}
