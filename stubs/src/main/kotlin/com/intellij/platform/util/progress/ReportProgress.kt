// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.util.progress

/** Runs [action] reporting progress over [size] steps. */
suspend fun <T> reportProgress(size: Int, action: suspend (reporter: SequentialProgressReporter) -> T): T = action(SequentialProgressReporter(size))

/** Runs [action] as a step of unknown length shown with [text]. */
suspend fun <T> indeterminateStep(text: String? = null, action: suspend () -> T): T = action()
