// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Ids for actions that have none registered: one per action, made on first use. */
class DynamicActionsIdHolder {
  private val ids = ConcurrentHashMap<AnAction, String>()
  private val counter = AtomicInteger()

  fun getOrCreateId(action: AnAction): String = ids.getOrPut(action) { "dynamic-" + counter.incrementAndGet() }
}
