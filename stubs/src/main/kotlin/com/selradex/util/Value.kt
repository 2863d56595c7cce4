// Stand-in for the Go language plug-in of the host platform, not the real thing: only what the project calls.
package com.selradex.util

/** A constant's value: a Long, Double, Boolean, String or Complex. */
class Value<T> private constructor(val value: T) {
  val integer: Long? get() = value as? Long
  val bool: Boolean? get() = value as? Boolean
  val complex: Complex? get() = value as? Complex
  override fun toString() = value.toString()

  companion object {
    @JvmStatic fun <T> of(value: T): Value<T> = Value(value)
  }
}
