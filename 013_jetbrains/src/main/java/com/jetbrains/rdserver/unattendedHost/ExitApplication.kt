package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager

/**
 * Exits the application without forcing and without asking for confirmation.
 *
 * This provides a self-contained functional object that can be used to perform this operation.
 */
internal class ExitApplication {
  suspend operator fun invoke() {
    ApplicationManager.getApplication().exit(
      /* force = */ false,
      /* exitConfirmed = */ true,
      /* restart = */ false,
    )
  }
}
