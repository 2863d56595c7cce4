// Stand-in for the host platform's embedded browser (its JCEF fork), not the real thing: only the members the project calls.
package org.cef.callback

/** Where a query's handler sends its answer. */
interface CefQueryCallback {
  fun success(response: String)
  fun failure(errorCode: Int, errorMessage: String)
}
