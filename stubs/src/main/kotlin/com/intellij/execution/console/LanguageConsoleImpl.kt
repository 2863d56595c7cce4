// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.execution.console

import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.editor.Editor

/** A console with an input editor under its history editor. */
open class LanguageConsoleImpl(editor: Editor, val consoleEditor: Editor) : ConsoleViewImpl(editor)
