package com.jetbrains.thinclient

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.getFrontendSessionOrNull

/** The application-level session of this frontend with its backend, or null before it connects. */
fun getFrontendAppSessionOrNull(): ClientAppSession? =
  ApplicationManager.getApplication().getFrontendSessionOrNull()?.takeIf { !it.isDisposed }
