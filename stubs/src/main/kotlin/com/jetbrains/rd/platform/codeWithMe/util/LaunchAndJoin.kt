// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

/**
 * Starts [block] in a coroutine; when the lifetime ends, [onTermination] is called first (a soft stop) and the
 * coroutine is given [timeout] to finish before it is cancelled.
 */
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  timeout: Duration,
  onTermination: (Job) -> Unit,
  dispatcher: CoroutineDispatcher,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val scope = CoroutineScope(dispatcher)
  val job = scope.launch { block() }
  onTermination {
    onTermination(job)
    runBlocking { withTimeoutOrNull(timeout) { job.join() } }
    scope.cancel(name)
  }
  return job
}
