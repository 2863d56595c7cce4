// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

/** A scheduler that runs its actions in order on one background thread, until the lifetime ends. */
fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler {
  val executor = Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }
  lifetime.onTermination { executor.shutdownNow() }
  return IScheduler { action -> executor.execute(action) }
}
