// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.requests

import com.jetbrains.rd.ide.model.RdPatch

/** Collects the changes for a client into patches: one accumulating session open at a time. */
class RdPatchEngine {
  /** The changes of the session open now. */
  class ChangeScope {
    private val changes = mutableListOf<Any>()
    fun pushChange(change: Any) { changes.add(change) }
    internal fun takeAll(): List<String> = changes.map { it.toString() }.also { changes.clear() }
  }

  inner class AccumulatingSession internal constructor(val name: String) {
    val changeScope: ChangeScope = ChangeScope()
    internal val completed = kotlinx.coroutines.CompletableDeferred<Unit>()
    /** Suspends until the session is closed. */
    suspend fun awaitCompleted() = completed.await()
    fun buildPatchAndClear(): RdPatch = RdPatch(changeScope.takeAll())
  }

  /** Holds a session open until closed. */
  inner class ChangeAccumulatingSessionToken internal constructor(val session: AccumulatingSession) : AutoCloseable {
    override fun close() { if (sessions.lastOrNull() === session) closeCurrentSession(session.name) }
  }

  private val sessions = mutableListOf<AccumulatingSession>()

  val hasActivePatch: Boolean get() = sessions.isNotEmpty()
  val currentSession: AccumulatingSession? get() = sessions.lastOrNull()
  val currentChangeScope: ChangeScope get() = currentSession?.changeScope ?: throw IllegalStateException("no patch session is open")

  fun softAssertThereIsNoActivePatch(message: String) {
    if (hasActivePatch) com.intellij.openapi.diagnostic.Logger.getInstance(PatchEngine::class.java).error("$message: ${currentSession?.name} is open")
  }

  fun openAccumulatingSession(nested: Boolean, name: String): Any = openAccumulatingSession(nested, name, null)

  /** Opens a session for the changes of [client]'s session (nested in the open one when [nested]). */
  fun openAccumulatingSession(nested: Boolean, name: String, client: Any?): ChangeAccumulatingSessionToken {
    val session = AccumulatingSession(name)
    sessions.add(session)
    return ChangeAccumulatingSessionToken(session)
  }

  /** The patches sent to the client: each closed session's changes not yet taken. */
  val sentPatches: MutableList<RdPatch> = java.util.concurrent.CopyOnWriteArrayList()

  fun closeCurrentSession(reason: String) {
    val session = sessions.removeLastOrNull() ?: return
    session.buildPatchAndClear().takeIf { it.changes.isNotEmpty() }?.let { sentPatches.add(it) }
    session.completed.complete(Unit)
  }
}
