// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

import javax.swing.border.EmptyBorder

/** An empty border (scaling is 1:1 here). */
open class JBEmptyBorder(top: Int, left: Int, bottom: Int, right: Int) : EmptyBorder(top, left, bottom, right)
