/*
 * Holds one logger named after SessionController, which Java code can reach as a static member.
 */
package com.intellij.platform.split.connection.flow

import com.intellij.openapi.diagnostic.Logger

object SessionLogger {
  @JvmStatic
  val logger: Logger = Logger.getInstance(SessionController::class.java)
}
