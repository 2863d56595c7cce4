// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.diff.contents

/** One side of a comparison. */
open class DiffContent(val text: String)
