// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework.impl

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** A call to the other side of the protocol: that side [set]s the handler, this side [startSuspending]s the request and waits for the answer. */
class RdCall<TReq, TRes>() {
  @Volatile private var handler: (suspend (TReq) -> TRes)? = null

  constructor(send: suspend (TReq) -> TRes) : this() { handler = send }

  fun set(handler: (TReq) -> TRes) { this.handler = { handler(it) } }

  /** Starts the call on a pooled thread; [onResult] runs on [scheduler]; ending [lifetime] cancels it. */
  fun startAndAdviseOn(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, scheduler: com.jetbrains.rd.util.reactive.IScheduler,
                       request: TReq, onResult: (com.jetbrains.rd.framework.RdTaskResult<TRes>) -> Unit) {
    val job = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
      val result: com.jetbrains.rd.framework.RdTaskResult<TRes> =
        try { com.jetbrains.rd.framework.RdTaskResult.Success(startSuspending(request)) }
        catch (e: kotlinx.coroutines.CancellationException) { com.jetbrains.rd.framework.RdTaskResult.Cancelled() }
        catch (e: Throwable) { com.jetbrains.rd.framework.RdTaskResult.Fault(e) }
      scheduler.queue { onResult(result) }
    }
    lifetime.onTermination { job.cancel() }
  }

  /** As [startSuspending], cancelled when [lifetime] ends. */
  suspend fun startSuspending(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, request: TReq): TRes = kotlinx.coroutines.coroutineScope {
    val call = async { startSuspending(request) }
    lifetime.onTermination { call.cancel() }
    call.await()
  }

  suspend fun startSuspending(request: TReq): TRes =
    (handler ?: throw IllegalStateException("no handler on the other side")).invoke(request)
}
