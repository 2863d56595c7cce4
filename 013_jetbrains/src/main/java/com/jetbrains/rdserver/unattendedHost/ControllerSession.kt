package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

// The session of the client that controls the unattended host, if it is connected
fun Application.getControllerSessionOrNull(): ClientAppSession? =
  ClientSessionsManager.getAppSessions().firstOrNull { it.isController }

// The session of the controlling client; fails when none is connected
fun getControllerSession(app: Application): ClientAppSession =
  checkNotNull(app.getControllerSessionOrNull()) { "no controlling client is connected" }

@JvmName("controllerSessionOrNull")
fun getControllerSessionOrNull(app: Application): ClientAppSession? = app.getControllerSessionOrNull()
