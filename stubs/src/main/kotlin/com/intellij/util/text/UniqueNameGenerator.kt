// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.text

/** Makes names unique: a name given twice gets a number added. */
class UniqueNameGenerator {
  private val used = HashSet<String>()

  fun generateUniqueName(name: String): String {
    var candidate = name
    var i = 1
    while (!used.add(candidate)) candidate = name + (++i)
    return candidate
  }
}
