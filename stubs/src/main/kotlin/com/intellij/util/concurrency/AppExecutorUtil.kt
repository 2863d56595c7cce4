// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The application's shared pools (daemon threads). */
object AppExecutorUtil {
  private val scheduled: ScheduledExecutorService by lazy {
    Executors.newScheduledThreadPool(2) { r -> Thread(r, "app-scheduled").apply { isDaemon = true } }
  }
  private val pool: ExecutorService by lazy {
    Executors.newCachedThreadPool { r -> Thread(r, "app-pool").apply { isDaemon = true } }
  }

  @JvmStatic fun getAppExecutorService(): ExecutorService = pool
  @JvmStatic fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduled
}
