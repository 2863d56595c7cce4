// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.intellij.ui.SimpleTextAttributes

/** A piece of text and the style it is shown in. */
data class BeRichTextValue(val text: String, val attributes: SimpleTextAttributes)
