// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup

import com.intellij.util.messages.Topic

/** Told of balloons shown (a message bus topic). */
interface BalloonListener {
  fun balloonShown(balloon: Balloon)

  companion object {
    @JvmField val TOPIC: Topic<BalloonListener> = Topic("balloon shown", BalloonListener::class.java)
  }
}
