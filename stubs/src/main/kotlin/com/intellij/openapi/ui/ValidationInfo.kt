// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui

import javax.swing.JComponent

/** A validation error of an input. */
data class ValidationInfo(val message: String, val component: JComponent? = null)
