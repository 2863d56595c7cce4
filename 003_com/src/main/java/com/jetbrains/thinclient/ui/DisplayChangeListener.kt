package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import java.util.Timer
import kotlin.concurrent.timer

/** Calls [listener] whenever the screens (their bounds or scales) change, until [lifetime] ends; nothing without a display. */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  fun screens() = GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices
    .map { it.defaultConfiguration.let { c -> c.bounds to c.defaultTransform.scaleX } }
  var last = screens()
  val poll: Timer = timer("display-change", daemon = true, period = 1000L) {
    val now = screens()
    if (now != last) { last = now; listener() }
  }
  lifetime.onTermination { poll.cancel() }
}
