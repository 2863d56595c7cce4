// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.ide.model.popups

/** Protocol model: the place of an item in the menu order. */
enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }
