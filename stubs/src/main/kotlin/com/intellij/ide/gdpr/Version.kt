// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.gdpr

/** The version of an agreement document; an agreement never accepted has the unknown version. */
data class Version(val major: Int, val minor: Int) {
  val isUnknown: Boolean get() = major < 0
  override fun toString() = "$major.$minor"

  companion object {
    @JvmField val UNKNOWN = Version(-1, -1)
  }
}
