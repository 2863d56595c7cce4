/*
 * Hands out one application-wide coroutine scope on the default dispatcher for transport work,
 * plus the IO dispatcher for blocking calls.
 */
package com.intellij.platform.split.connection.services

import com.intellij.openapi.components.service
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Application service: the coroutine scope that transport work runs in. */
class TransportServices {
  /**
   * The supervisor job keeps one failed child from cancelling the scope and its other children.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  fun getScope(): CoroutineScope = scope

  companion object {
    @JvmStatic
    fun getInstance(): TransportServices = service()

    @JvmStatic
    fun getIo(): CoroutineDispatcher = Dispatchers.IO
  }
}
