// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.gdpr

/** The version of an agreement document. */
data class Version(val major: Int, val minor: Int) {
  override fun toString() = "$major.$minor"
}
