// Stand-in for the host platform's embedded browser (its JCEF fork), not the real thing: only the members the project calls.
package org.cef.browser

import org.cef.handler.CefMessageRouterHandler

/** Routes the page's JavaScript queries to handlers. */
abstract class CefMessageRouter(val messageRouterConfig: CefMessageRouterConfig?) {
  class CefMessageRouterConfig(val jsQueryFunction: String = "cefQuery", val jsCancelFunction: String = "cefQueryCancel")

  abstract fun dispose()
  abstract fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean
  abstract fun removeHandler(handler: CefMessageRouterHandler): Boolean
  abstract fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?)
}
