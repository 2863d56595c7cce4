// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.function.Consumer

/** A read action run on a pool thread; its result goes to the UI thread unless it expired meanwhile. */
class NonBlockingReadAction<T> internal constructor(private val computation: Callable<T>) {
  private val expired = mutableListOf<() -> Boolean>()
  private var finish: Consumer<T>? = null
  private var modality: ModalityState = ModalityState.defaultModalityState()

  fun withDocumentsCommitted(project: Project): NonBlockingReadAction<T> = this
  fun inSmartMode(project: Project): NonBlockingReadAction<T> = this
  fun expireWith(parent: Disposable): NonBlockingReadAction<T> = apply { expired.add { Disposer.isDisposed(parent) } }
  fun expireWhen(condition: () -> Boolean): NonBlockingReadAction<T> = apply { expired.add(condition) }
  fun finishOnUiThread(modality: ModalityState, consumer: Consumer<T>): NonBlockingReadAction<T> = apply { this.modality = modality; finish = consumer }

  private fun isExpired() = expired.any { it() }

  fun submit(executor: Executor): CompletableFuture<T?> = CompletableFuture.supplyAsync({
    if (isExpired()) return@supplyAsync null
    val value = ApplicationManager.getApplication().runReadAction(java.util.function.Supplier { computation.call() })
    if (!isExpired()) finish?.let { f -> ApplicationManager.getApplication().invokeLater({ f.accept(value) }, modality) }
    value
  }, executor)
}
