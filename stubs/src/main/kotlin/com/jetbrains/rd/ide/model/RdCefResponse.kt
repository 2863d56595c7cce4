// Stand-in for the rd protocol framework (the host's generated protocol models), not the real thing.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

/** The backend's answer to a resource request; the body comes in chunks of at most the asked size through [nextDataChunk]. */
class RdCefResponse(
  val status: Int, val errorCode: Int, val statusText: String, val mimeType: String, val headers: List<RdCefHeader>,
  val length: Int, val redirectUrl: String?, val nextDataChunk: RdCall<Int, ByteArray>,
)
