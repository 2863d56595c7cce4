package com.jetbrains.thinclient.connection

import kotlin.coroutines.Continuation

internal class RetryContinuation(private val owner: ClientRunner, completion: Continuation<Any?>?) : ContinuationStep(completion) {

    // Last value the coroutine was resumed with
    var result: Result<Any?> = Result.success(null)

    // State machine position; the sign bit marks a resumption
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.retry(null, null, null, this)
    }
}
