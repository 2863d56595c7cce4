// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rdclient.requests

import com.jetbrains.rd.ide.model.RdRequest

/** A request whose model is sent to the backend as is. */
abstract class FrontendSimpleRequest {
  abstract fun createModel(): RdRequest
  abstract fun debugDescription(): String
  /** Whether the executor sends it at once instead of after the requests queued before it. */
  open val executeImmediately: Boolean get() = false
}
