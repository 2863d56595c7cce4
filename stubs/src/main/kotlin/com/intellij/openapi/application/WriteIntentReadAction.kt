// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

/** Runs [action] holding the write-intent lock (here: under the application's read action). */
fun <T> writeIntentReadAction(action: () -> T): T = ApplicationManager.getApplication().runReadAction(java.util.function.Supplier { action() })
