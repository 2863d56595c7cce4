// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.remoteDev.util

object LocalUserSettings {
  @Volatile var userName: String = System.getProperty("user.name") ?: ""
    private set
  fun setUserName(name: String) { userName = name }
}
