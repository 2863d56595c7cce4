// Stand-in for the embedded browser library (JCEF) that the host runtime ships, not the real thing: only the members the project calls.
package org.cef.callback

interface CefCallback {
  fun Continue()
  fun cancel()
}
