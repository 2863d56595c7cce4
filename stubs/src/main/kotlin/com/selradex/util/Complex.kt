// Stand-in for the Go language plug-in of the host platform, not the real thing: only what the project calls.
package com.selradex.util

class Complex(private val re: Double, private val im: Double) {
  fun re() = re
  fun im() = im
  override fun toString() = "($re+${im}i)"
}
