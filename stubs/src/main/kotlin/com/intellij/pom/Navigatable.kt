// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.pom

/** Something the user can be taken to. */
interface Navigatable {
  fun navigate(requestFocus: Boolean) {}
}
