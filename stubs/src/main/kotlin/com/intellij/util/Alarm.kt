// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Runs requests after a delay on one background thread until it is disposed (with its parent). */
open class Alarm(parentDisposable: Disposable) : Disposable {
  private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { Thread(it, "Alarm").apply { isDaemon = true } }

  @Volatile var isDisposed: Boolean = false
    private set

  init {
    Disposer.register(parentDisposable, this)
  }

  fun addRequest(request: () -> Unit, delayMillis: Int, modalityState: ModalityState) {
    if (!isDisposed) executor.schedule({ if (!isDisposed) request() }, delayMillis.toLong(), TimeUnit.MILLISECONDS)
  }

  fun addRequest(request: Runnable, delayMillis: Int) {
    if (!isDisposed) executor.schedule({ if (!isDisposed) request.run() }, delayMillis.toLong(), TimeUnit.MILLISECONDS)
  }
  override fun dispose() {
    isDisposed = true
    executor.shutdownNow()
  }
}
