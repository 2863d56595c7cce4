// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

/** Whether the new UI is on, as [ExperimentalUI] reads it. */
object NewUiValue {
  /** Turns the new UI on or off for this session only. */
  @JvmStatic fun overrideNewUiForOneRemDevSession(newUi: Boolean) { System.setProperty("ide.experimental.ui", newUi.toString()) }
}
