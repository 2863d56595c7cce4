// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework.impl

import java.util.concurrent.CompletableFuture

/** The answer to a call, set once when it is ready. */
class RdTask<T> {
  val result: CompletableFuture<T> = CompletableFuture()

  fun set(value: T) { result.complete(value) }

  companion object {
    @JvmStatic fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.set(value) }
  }
}
