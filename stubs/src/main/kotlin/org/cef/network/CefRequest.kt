// Stand-in for the embedded browser library (JCEF) that the host runtime ships, not the real thing: only the members the project calls.
package org.cef.network

/** A request of the browser: url, method and headers. */
open class CefRequest(val url: String, val method: String = "GET", val headerMap: Map<String, String> = emptyMap(), val postData: CefPostData? = null) {
  fun getHeaderMap(headerMap: MutableMap<String, String>) { headerMap.putAll(this.headerMap) }

  override fun toString() = "$method $url"
}
