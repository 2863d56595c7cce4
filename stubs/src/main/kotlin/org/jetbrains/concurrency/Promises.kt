// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package org.jetbrains.concurrency

object Promises {
  @JvmStatic fun <T> cancelledPromise(): Promise<T> = Promise<T>().also { it.cancel() }
  @JvmStatic fun <T> resolvedPromise(value: T): Promise<T> = Promise<T>().also { it.setResult(value) }
}
