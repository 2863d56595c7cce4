// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts a background coroutine that ends with the lifetime. */
fun Lifetime.launchNonUrgentBackground(block: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launch(Dispatchers.Default, block = block)

/** Starts a child coroutine for UI work (headless here: the default dispatcher). */
fun CoroutineScope.launchChildOnUi(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/** Starts a coroutine on the UI thread that ends with the lifetime. */
fun Lifetime.launchOnUi(block: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launch(Dispatchers.EDT, block = block)

/** Answers each call with [handler] run in a coroutine that keeps the caller's client id; ending the call's lifetime cancels it. */
fun <TReq, TRes> com.jetbrains.rd.framework.impl.RdEndpoint<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  set { lifetime, request ->
    val task = com.jetbrains.rd.framework.impl.RdTask<TRes>()
    val clientId = com.intellij.codeWithMe.ClientId.current
    val job = lifetime.coroutineScope.launch(clientId.asContextElement()) {
      try { task.set(handler(lifetime, request)) } catch (e: Throwable) { task.result.completeExceptionally(e) }
    }
    lifetime.onTermination { job.cancel() }
    task
  }
}
