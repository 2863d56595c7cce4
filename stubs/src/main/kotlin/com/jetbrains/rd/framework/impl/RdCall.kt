// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework.impl

/** A call to the other side of the protocol: [startSuspending] sends the request and waits for the answer. */
class RdCall<TReq, TRes>(private val send: suspend (TReq) -> TRes) {
  suspend fun startSuspending(request: TReq): TRes = send(request)
}
