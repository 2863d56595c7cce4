/*
 * Holds one logger named after FlowController, which Java code can reach as a static member.
 */
package com.intellij.platform.split.connection.flow

import com.intellij.openapi.diagnostic.Logger

object FlowLogger {
  @JvmStatic
  val logger: Logger = Logger.getInstance(FlowController::class.java)
}
