// Stand-in for the rd protocol framework of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.util.threading.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Waits for the first value that satisfies [condition]. */
suspend fun <T> Flow<T>.nextValue(condition: (T) -> Boolean): T = first(condition)
