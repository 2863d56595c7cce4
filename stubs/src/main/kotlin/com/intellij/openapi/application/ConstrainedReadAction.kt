// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

/** Runs [action] as a read action once the constraints hold. */
suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T =
  ApplicationManager.getApplication().runReadAction(java.util.function.Supplier { action() })
