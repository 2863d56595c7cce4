// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.components

import javax.swing.JLabel

/** A label. */
open class JBLabel(text: String) : JLabel(text)
