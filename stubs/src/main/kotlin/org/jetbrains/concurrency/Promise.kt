// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package org.jetbrains.concurrency

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture

/** A result to come: handlers run when it is set (or at once if it is). */
open class Promise<T>(val future: CompletableFuture<T> = CompletableFuture()) {
  fun onSuccess(handler: (T) -> Unit): Promise<T> = apply { future.thenAccept { handler(it) } }
  fun onError(handler: (Throwable) -> Unit): Promise<T> = apply {
    future.exceptionally { e -> handler(if (e is java.util.concurrent.CompletionException) e.cause ?: e else e); null }
  }
  fun setResult(value: T) { future.complete(value) }
  fun setError(error: Throwable) { future.completeExceptionally(error) }
  fun cancel() { future.completeExceptionally(CancellationException()) }
}
