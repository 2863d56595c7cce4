// Stand-in for the host platform's embedded browser (its JCEF fork), not the real thing: only the members the project calls.
package org.cef.handler

import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.callback.CefQueryCallback

/** Answers the page's queries. */
interface CefMessageRouterHandler {
  fun onQuery(browser: CefBrowser, frame: CefFrame?, queryId: Long, request: String, persistent: Boolean, callback: CefQueryCallback): Boolean
  fun onQueryCanceled(browser: CefBrowser, frame: CefFrame?, queryId: Long)
}
