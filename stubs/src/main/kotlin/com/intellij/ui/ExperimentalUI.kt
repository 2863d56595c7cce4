// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

/** Whether the new UI is on (a system property, off by default). */
object ExperimentalUI {
  @JvmStatic fun setNewUI(value: Boolean) { System.setProperty("ide.experimental.ui", value.toString()) }
  @JvmStatic fun isNewUI(): Boolean = System.getProperty("ide.experimental.ui").toBoolean()
}
