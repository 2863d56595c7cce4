// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bindable.views.listControl.utils

import java.awt.Component

/** The component and its parents up to the root. */
fun Component.pathToRoot(): List<Component>? = generateSequence(this) { it.parent }.toList()
