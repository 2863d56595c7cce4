package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.platform.split.connection.flow.DelayStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Slows the UI thread down on purpose: while a delay is set, each tick keeps the UI busy for that long. */
class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  private val store = DelayStore()

  fun setDelay(delay: Duration) = store.setDelay(delay)

  fun launchUiDelaysProcessor() {
    scope.launch {
      while (isActive) {
        val uiDelay = store.getDelay()
        if (uiDelay.isPositive()) launchChildOnUi { Thread.sleep(uiDelay.inWholeMilliseconds) }.join()
        delay(TICK)
      }
    }
  }

  private companion object {
    val TICK = 100.milliseconds
  }
}
