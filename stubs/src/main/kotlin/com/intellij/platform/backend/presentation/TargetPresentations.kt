// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.backend.presentation

/** A presentation of the given text and location. */
fun TargetPresentation(presentableText: String, locationText: String? = null): TargetPresentation = object : TargetPresentation {
  override fun getPresentableText(): String = presentableText
  override fun getLocationText(): String? = locationText
}
