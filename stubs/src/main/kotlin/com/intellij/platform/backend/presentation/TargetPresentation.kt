// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.backend.presentation

/** How a target is shown: its text and where it is. */
data class TargetPresentation(val presentableText: String, val locationText: String? = null)
