// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.requests

import com.jetbrains.rd.ide.model.RdPatch

/** Collects the changes for a client into patches: one accumulating session open at a time. */
class RdPatchEngine {
  /** The changes of the session open now. */
  class ChangeScope {
    private val changes = mutableListOf<String>()
    fun pushChange(change: String) { changes.add(change) }
    internal fun takeAll(): List<String> = changes.toList().also { changes.clear() }
  }

  inner class AccumulatingSession internal constructor(val name: String) {
    val changeScope: ChangeScope = ChangeScope()
    fun buildPatchAndClear(): RdPatch = RdPatch(changeScope.takeAll())
  }

  /** Holds a session open until closed. */
  inner class ChangeAccumulatingSessionToken internal constructor(val session: AccumulatingSession) : AutoCloseable {
    override fun close() { if (sessions.lastOrNull() === session) sessions.removeAt(sessions.size - 1) }
  }

  private val sessions = mutableListOf<AccumulatingSession>()

  val hasActivePatch: Boolean get() = sessions.isNotEmpty()
  val currentSession: AccumulatingSession? get() = sessions.lastOrNull()
  val currentChangeScope: ChangeScope get() = currentSession?.changeScope ?: throw IllegalStateException("no patch session is open")

  fun softAssertThereIsNoActivePatch(message: String) {
    if (hasActivePatch) com.intellij.openapi.diagnostic.Logger.getInstance(PatchEngine::class.java).error("$message: ${currentSession?.name} is open")
  }

  fun openAccumulatingSession(nested: Boolean, name: String): Any {
    val session = AccumulatingSession(name)
    sessions.add(session)
    return ChangeAccumulatingSessionToken(session)
  }

  fun closeCurrentSession(reason: String) { if (sessions.isNotEmpty()) sessions.removeAt(sessions.size - 1) }
}
