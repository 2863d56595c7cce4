// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.text

/** Null for an empty string (or a blank one, with [nullizeSpaces]). */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
