// Stand-in for the embedded browser library (JCEF) that the host runtime ships, not the real thing: only the members the project calls.
package org.cef.handler

interface CefLoadHandler {
  enum class ErrorCode(val code: Int) {
    ERR_NONE(0), ERR_FAILED(-2), ERR_ABORTED(-3);
    companion object {
      @JvmStatic fun findByCode(code: Int): ErrorCode = entries.firstOrNull { it.code == code } ?: ERR_FAILED
    }
  }
}
