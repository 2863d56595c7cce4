// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup

/** A popup or balloon shown or closed; closed with OK or not. */
class LightweightWindowEvent private constructor(private val source: Any, val isOk: Boolean) {
  constructor(popup: JBPopup) : this(popup, false)
  constructor(balloon: Balloon) : this(balloon, false)
  constructor(balloon: Balloon, isOk: Boolean) : this(balloon as Any, isOk)

  /** The popup shown or closed (for a balloon's event: none). */
  val popup: JBPopup? get() = source as? JBPopup
  val balloon: Balloon? get() = source as? Balloon
}
