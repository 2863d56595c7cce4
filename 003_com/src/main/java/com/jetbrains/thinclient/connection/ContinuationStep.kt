package com.jetbrains.thinclient.connection

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A resumable step of a suspend function written by hand: resumes [completion] with what [invokeSuspend] returns. */
internal abstract class ContinuationStep(private val completion: Continuation<Any?>?) : Continuation<Any?> {
  override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

  abstract fun invokeSuspend(result: Result<Any?>): Any?

  override fun resumeWith(result: Result<Any?>) {
    val outcome = try { invokeSuspend(result) } catch (e: Throwable) { completion?.resumeWith(Result.failure(e)); return }
    if (outcome !== COROUTINE_SUSPENDED) completion?.resumeWith(Result.success(outcome))
  }
}
