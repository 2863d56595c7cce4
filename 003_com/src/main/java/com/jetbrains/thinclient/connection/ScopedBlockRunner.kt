/*
 * Runs the stored suspend block with the stored scope as receiver; it never returns normally.
 */
package com.jetbrains.thinclient.connection

import kotlinx.coroutines.CoroutineScope

internal class ScopedBlockRunner(
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Nothing
) {
    suspend fun run(): Nothing {
        scope.block()
    }
}
