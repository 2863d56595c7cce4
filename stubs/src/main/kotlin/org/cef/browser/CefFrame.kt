// Stand-in for the host platform's embedded browser (its JCEF fork), not the real thing: only the members the project calls.
package org.cef.browser

/** A frame of a browser page. */
interface CefFrame {
  val identifier: String
  val name: String?
  val url: String?
}
