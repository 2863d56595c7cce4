// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.impl.toolkit

import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment
import java.awt.Rectangle

/** The IDE's graphics environment: the JDK's screens (none when headless). */
class IdeGraphicsEnvironment private constructor() {
  /** The configuration of the screen that holds most of [bounds], or null when there is no screen. */
  fun findGraphicsConfigurationFor(bounds: Rectangle): GraphicsConfiguration? {
    if (GraphicsEnvironment.isHeadless()) return null
    val configurations = GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map { it.defaultConfiguration }
    return configurations.maxByOrNull { it.bounds.intersection(bounds).let { r -> if (r.isEmpty) 0 else r.width * r.height } }
  }

  companion object {
    private val instance = IdeGraphicsEnvironment()
    @JvmStatic fun getInstance(): IdeGraphicsEnvironment = instance
  }
}
