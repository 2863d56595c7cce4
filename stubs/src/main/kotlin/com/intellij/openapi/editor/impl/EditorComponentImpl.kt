// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.impl

import javax.swing.JComponent

/** The component an editor draws its text in. */
class EditorComponentImpl(val editor: EditorImpl) : JComponent()
