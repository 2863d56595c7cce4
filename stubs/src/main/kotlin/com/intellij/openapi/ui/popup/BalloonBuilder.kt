// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.ui.MessageType
import java.awt.Color

class BalloonBuilder(private val text: String, private val messageType: MessageType?) {
  fun setBorderColor(color: Color?) = this
  fun setHideOnAction(value: Boolean) = this
  fun setHideOnClickOutside(value: Boolean) = this
  fun setHideOnKeyOutside(value: Boolean) = this
  fun setShowCallout(value: Boolean) = this
  fun setFadeoutTime(millis: Long) = this
  fun createBalloon(): Balloon = TextBalloon(text, messageType)
}
