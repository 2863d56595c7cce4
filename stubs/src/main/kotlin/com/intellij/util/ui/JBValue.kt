// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

/** A scaled value (1:1 here). */
class JBValue(private val value: Float) {
  val float: Float get() = value
  fun get(): Int = value.toInt()
}
