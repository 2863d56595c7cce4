// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

/** The text an empty component shows. */
class StatusText {
  var text: String = ""
    private set
  fun setText(text: String): StatusText = apply { this.text = text }
}
