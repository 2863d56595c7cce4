// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.ui.MessageType
import com.intellij.ui.awt.RelativePoint

/** A balloon with an HTML text; showing it puts it on the factory's list of shown balloons. */
class Balloon(val text: String, val messageType: MessageType?) {
  enum class Position { below, above, atLeft, atRight }

  var point: RelativePoint? = null
    private set

  fun show(target: RelativePoint, position: Position) {
    point = target
    JBPopupFactory.getInstance().shown(this)
  }
}
