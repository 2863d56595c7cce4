// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

/** Told when the look and feel changes. */
fun interface LafManagerListener {
  fun lookAndFeelChanged(source: Any?)

  companion object {
    @JvmField val TOPIC: Topic<LafManagerListener> = Topic("LafManagerListener", LafManagerListener::class.java)
  }
}
