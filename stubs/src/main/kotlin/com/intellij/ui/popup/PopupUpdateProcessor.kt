// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.popup

import com.intellij.openapi.project.Project

/** Updates a shown popup when the element it is about changes. */
open class PopupUpdateProcessor(val project: Project)
