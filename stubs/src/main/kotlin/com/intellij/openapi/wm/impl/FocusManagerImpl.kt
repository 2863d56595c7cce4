// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm.impl

import com.intellij.openapi.diagnostic.Logger

/** The IDE's focus manager: here only its focus-request log. */
class FocusManagerImpl {
  companion object {
    @JvmField val FOCUS_REQUESTS_LOG: Logger = Logger.getInstance("FocusManagerImpl.focusRequests")
  }
}
