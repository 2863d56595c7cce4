// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

/** A view that can show a given file. */
interface SelectInTarget
