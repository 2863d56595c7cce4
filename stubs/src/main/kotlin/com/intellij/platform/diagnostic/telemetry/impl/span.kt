// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("TracerSpans")
package com.intellij.platform.diagnostic.telemetry.impl

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Runs [action] inside a span of the given name; a failure marks the span as failed. */
suspend fun <T> span(name: String, action: suspend CoroutineScope.(Span) -> T): T {
  val span = GlobalOpenTelemetry.getTracer("platform").spanBuilder(name).startSpan()
  try {
    return span.makeCurrent().use { coroutineScope { action(span) } }
  }
  catch (e: Throwable) {
    span.setStatus(StatusCode.ERROR)
    throw e
  }
  finally {
    span.end()
  }
}
