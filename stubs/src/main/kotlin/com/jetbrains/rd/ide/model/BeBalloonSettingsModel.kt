// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: how a balloon looks and hides: its title, whether it hides on click or key, whether it has a close button. */
data class BeBalloonSettingsModel(val title: String?, val hideOnClickOutside: Boolean, val hideOnKeyOutside: Boolean, val showCloseButton: Boolean)
