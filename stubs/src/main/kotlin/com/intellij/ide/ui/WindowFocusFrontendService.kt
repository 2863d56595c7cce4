// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.ui

import com.intellij.openapi.application.ApplicationManager

/** Whether a frontend window (not one the backend streams) has the focus; the frontend sets it. */
class WindowFocusFrontendService {
  @Volatile var isFrontendFocused: Boolean = false

  companion object {
    @JvmStatic fun getInstance(): WindowFocusFrontendService = ApplicationManager.getApplication().getService(WindowFocusFrontendService::class.java)
  }
}
