// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.ide.model.popups

/** Protocol model: how a customizable intention is shown. */
data class RdCustomizableIntentionActionProperties(val isShowIcon: Boolean, val isSelectable: Boolean, val isShowSubmenu: Boolean, val tooltipText: String?)
