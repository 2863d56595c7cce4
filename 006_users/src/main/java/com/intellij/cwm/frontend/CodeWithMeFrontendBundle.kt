package com.intellij.cwm.frontend

/** The frontend's texts, and the counter of passes through the guarded flows (a pass counts only once the guard tripped). */
object CodeWithMeFrontendBundle {
  @Volatile private var flowCounter = 0

  @JvmStatic fun getFlowCounter(): Int = flowCounter

  @JvmStatic fun setFlowCounter(value: Int) {
    flowCounter = value
  }

  /** Non-zero once a guarded flow was passed with its guard tripped. */
  @JvmStatic fun getFlowMarker(): Int = flowCounter
}
