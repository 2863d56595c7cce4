/*
 * Repeats a suspending attempt until it returns, handing back its first result. Abort and
 * cancellation exceptions leave the loop at once, while any other Exception waits the configured
 * reconnect delay and tries again. The second overload lets a hand-written continuation enter the
 * same loop.
 */
package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.exceptions.ReconnectAbortException
import com.jetbrains.thinclient.connection.settings.ReconnectSettings
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs [attempt] until it succeeds or aborts, waiting the reconnect delay between tries. */
internal class ClientRunner(private val attempt: suspend () -> Any?) {
  suspend fun retry(): Any? {
    while (true) {
      try {
        return attempt()
      } catch (e: ReconnectAbortException) {
        throw e
      } catch (e: kotlinx.coroutines.CancellationException) {
        // CancellationException is an Exception too; without this rethrow the catch below would
        // turn cancelling the coroutine into another retry.
        throw e
      } catch (e: Exception) {
        // delay() is cancellable, so cancelling during the wait also ends the loop.
        delay(ReconnectSettings.instance.retry().delay())
      }
    }
  }

  /** [retry] as called from a hand-written state machine ([RetryContinuation]). */
  fun retry(a: Any?, b: Any?, c: Any?, continuation: Continuation<Any?>): Any? {
    val step = continuation as? RetryContinuation
    // A set sign bit in label marks a resumed continuation, whose result is returned or rethrown
    // rather than starting the loop over.
    if (step != null && step.label and Int.MIN_VALUE != 0) return step.result.getOrThrow()
    // Returns COROUTINE_SUSPENDED when the loop suspends, otherwise its result directly.
    return (suspend { retry() }).startCoroutineUninterceptedOrReturn(continuation)
  }
}
