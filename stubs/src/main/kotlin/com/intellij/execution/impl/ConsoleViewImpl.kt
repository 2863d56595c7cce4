// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Editor
import javax.swing.JPanel

/** A console: a panel over its editor. */
open class ConsoleViewImpl(open val editor: Editor?) : JPanel()
