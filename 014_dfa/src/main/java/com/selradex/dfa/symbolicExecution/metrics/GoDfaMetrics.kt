/*
 * Times one file's analysis from the collector's creation and logs it, and holds process-wide
 * counters for the analysis, reported through OpenTelemetry.
 */
package com.selradex.dfa.symbolicExecution.metrics

import com.intellij.openapi.diagnostic.Logger
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.metrics.LongHistogram
import java.util.concurrent.atomic.AtomicLong

/** Metrics of one inspection session over one file. */
interface GoDfaFileSessionMetricsCollector {
  fun dumpMetrics(fileName: String)
}

class GoDfaFileSessionMetricsCollectorImpl : GoDfaFileSessionMetricsCollector {
  /**
   * Taken when the collector is made, so timings count from its construction.
   */
  private val startNanos = System.nanoTime()

  override fun dumpMetrics(fileName: String) {
    // Nanoseconds divided by a million: whole milliseconds, rounded down.
    LOG.info("$fileName: analysed in ${(System.nanoTime() - startNanos) / 1_000_000} ms")
  }

  override fun toString() = "GoDfaFileSessionMetricsCollector(started ${(System.nanoTime() - startNanos) / 1_000_000} ms ago)"

  private companion object {
    val LOG = Logger.getInstance(GoDfaFileSessionMetricsCollectorImpl::class.java)
  }
}

/** The analysis' metrics across files, reported through OpenTelemetry. */
object GoDfaOtlMetrics {
  val analyzedFilesCount = AtomicLong()
  /**
   * Built once, on first use of the object, from the global OpenTelemetry meter.
   */
  val inspectionFileProcessingTimeDistributionMs: LongHistogram =
    GlobalOpenTelemetry.getMeter("go.dfa").histogramBuilder("go.dfa.inspection.file.processing.time").ofLongs().setUnit("ms").build()
}
