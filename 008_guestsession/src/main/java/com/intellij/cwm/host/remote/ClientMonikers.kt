package com.intellij.cwm.host.remote

import com.jetbrains.codeWithMe.auth.GuestCredentials

/** The name the session endpoint knows a guest's client by: its user when signed in, else its install. */
object ClientMonikers {
  fun moniker(credentials: GuestCredentials): String = credentials.userSubject()?.let { "user:$it" } ?: "install:${credentials.installId}"
}
