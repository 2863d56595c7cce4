// Stand-in for the embedded browser library (JCEF) that the host runtime ships, not the real thing: only the members the project calls.
package org.cef.misc

class IntRef(private var value: Int = 0) {
  fun get(): Int = value
  fun set(value: Int) { this.value = value }
}
