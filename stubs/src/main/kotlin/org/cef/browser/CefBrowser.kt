// Stand-in for the host platform's embedded browser (its JCEF fork), not the real thing: only the members the project calls.
package org.cef.browser

/** A browser instance. */
interface CefBrowser {
  val identifier: Int
}
