// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

import kotlin.coroutines.CoroutineContext

/** The modality a coroutine runs under, as a context element. */
fun ModalityState.asContextElement(): CoroutineContext.Element = ModalityStateElement(this)
