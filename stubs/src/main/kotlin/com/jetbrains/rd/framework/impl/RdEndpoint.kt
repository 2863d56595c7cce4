// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.future.await
import com.jetbrains.rd.util.reactive.IScheduler

/** The side of a call that answers it: [set] gives the handler, [start] is what a call from the other side runs. */
class RdEndpoint<TReq, TRes> {
  @Volatile private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) { this.handler = handler }

  fun set(cancellationScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) { this.handler = handler }

  /** The handler runs on [handlerScheduler]; its answer is handed back when ready. */
  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    if (handlerScheduler == null) { this.handler = handler; return }
    this.handler = { lifetime, request ->
      RdTask<TRes>().also { answer ->
        handlerScheduler.queue {
          try { handler(lifetime, request).result.whenComplete { v, e -> if (e != null) answer.result.completeExceptionally(e) else answer.set(v) } }
          catch (e: Throwable) { answer.result.completeExceptionally(e) }
        }
      }
    }
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> =
    (handler ?: throw IllegalStateException("no handler for the call")).invoke(lifetime, request)

  /** Runs the call as the other side would and waits for its answer; ending [lifetime] cancels the wait. */
  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes {
    val answer = start(lifetime, request).result
    lifetime.onTermination { answer.cancel(false) }
    return answer.await()
  }
}
