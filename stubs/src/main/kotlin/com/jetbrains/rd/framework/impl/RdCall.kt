// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework.impl

/** A call to the other side of the protocol: that side [set]s the handler, this side [startSuspending]s the request and waits for the answer. */
class RdCall<TReq, TRes>() {
  @Volatile private var handler: (suspend (TReq) -> TRes)? = null

  constructor(send: suspend (TReq) -> TRes) : this() { handler = send }

  fun set(handler: (TReq) -> TRes) { this.handler = { handler(it) } }

  suspend fun startSuspending(request: TReq): TRes =
    (handler ?: throw IllegalStateException("no handler on the other side")).invoke(request)
}
