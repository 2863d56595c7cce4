package com.jetbrains.thinclient.connection.reason

import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The text the guest is shown for the reason the host declined the connection. */
class DeclineReasonPresentation(private val reason: ConnectionDeclineReason) {
  fun message(): String = PlatformFrontendSplitBundle.message("connection.declined.${reason.name}")
}
