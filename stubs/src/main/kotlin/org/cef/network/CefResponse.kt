// Stand-in for the embedded browser library (JCEF) that the host runtime ships, not the real thing: only the members the project calls.
package org.cef.network

import org.cef.handler.CefLoadHandler

/** The response headers the handler fills in. */
open class CefResponse {
  var error: CefLoadHandler.ErrorCode = CefLoadHandler.ErrorCode.ERR_NONE
  var status: Int = 0
  var statusText: String? = null
  var mimeType: String? = null
  var headerMap: Map<String, String> = emptyMap()

  fun setHeaderByName(name: String, value: String, overwrite: Boolean) {
    if (overwrite || name !in headerMap) headerMap = headerMap + (name to value)
  }
}
