// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

import com.intellij.util.messages.Topic

/** Told of the application's lifecycle steps. */
interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}
  fun appWillBeClosed(isRestart: Boolean) {}

  companion object {
    @JvmField val TOPIC: Topic<AppLifecycleListener> = Topic("application lifecycle", AppLifecycleListener::class.java)
  }
}
