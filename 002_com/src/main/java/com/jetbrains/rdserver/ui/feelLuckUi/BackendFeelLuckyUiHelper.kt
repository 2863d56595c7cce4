package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession

// Tracks the UI interaction of one client that runs on the backend now, and whether component popups may open during it
class BackendFeelLuckyUiHelper {
  @Volatile var currentMarker: FeelLuckyUiMarker? = null
    private set
  @Volatile var isComponentPopupAllowed: Boolean = false
    private set

  fun <T> executeWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> T): T {
    val previous = currentMarker
    currentMarker = marker
    try {
      return action()
    }
    finally {
      currentMarker = previous
    }
  }

  // Runs [action] under [marker] unless another interaction runs now; then it runs under that one
  fun tryExecuteWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> Unit) {
    if (currentMarker != null) action() else executeWithUiInteractionMarker(marker, action)
  }

  fun <T> allowComponentPopup(action: () -> T): T {
    val previous = isComponentPopupAllowed
    isComponentPopupAllowed = true
    try {
      return action()
    }
    finally {
      isComponentPopupAllowed = previous
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.getService(BackendFeelLuckyUiHelper::class.java)
  }
}
