// Stand-in for the embedded browser library (JCEF) that the host runtime ships, not the real thing: only the members the project calls.
package org.cef.misc

class StringRef(private var value: String? = null) {
  fun get(): String? = value
  fun set(value: String?) { this.value = value }
}
