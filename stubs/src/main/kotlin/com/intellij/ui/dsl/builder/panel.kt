// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel

/** Builds a dialog panel: rows top to bottom. */
fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also { Panel(it, it, null).init() }
