package com.jetbrains.rdserver.unattendedHost.status

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Keeps the status file of this host fresh, so that the tools listing recent hosts see it as running. */
object UnattendedHostRecentTrackingHelper {
  private const val RENEWAL_SECONDS = 30L
  private val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "unattended host status").apply { isDaemon = true } }
  private var renewal: ScheduledFuture<*>? = null

  val statusFile get() = PathManager.getConfigDir().resolve("remote-dev").resolve("status-${ProcessHandle.current().pid()}")

  /** Writes the status now and every half minute from then on (once, however often it is called). */
  @Synchronized
  fun startCommonStatusRenewal() {
    if (renewal != null) return
    renewal = scheduler.scheduleAtFixedRate(::renew, 0, RENEWAL_SECONDS, TimeUnit.SECONDS)
  }

  private fun renew() {
    Files.createDirectories(statusFile.parent)
    Files.writeString(statusFile, System.currentTimeMillis().toString())
  }
}
