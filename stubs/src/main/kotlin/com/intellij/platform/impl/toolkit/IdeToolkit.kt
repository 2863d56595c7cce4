// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.impl.toolkit

/** The IDE's toolkit: here only its focus peer. */
class IdeToolkit private constructor() {
  private val keyboardFocusManagerPeer = IdeKeyboardFocusManagerPeer()

  fun getKeyboardFocusManagerPeer(): IdeKeyboardFocusManagerPeer = keyboardFocusManagerPeer

  companion object {
    private val instance = IdeToolkit()
    @JvmStatic fun getInstance(): IdeToolkit = instance
  }
}
