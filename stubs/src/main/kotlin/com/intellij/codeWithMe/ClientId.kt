// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Which client the current work is done for; kept per thread and carried into coroutines. */
data class ClientId(val value: String) {
  companion object : CoroutineContext.Key<CoroutineContext.Element> {
    private val currentId = ThreadLocal<ClientId?>()
    val localId: ClientId = ClientId("Host")

    @JvmStatic val current: ClientId get() = currentId.get() ?: localId
    /** The client id set for this thread, or null when none is. */
    @JvmStatic val currentOrNull: ClientId? get() = currentId.get()

    @JvmStatic fun <T> withClientId(id: ClientId, action: () -> T): T {
      val old = currentId.get()
      currentId.set(id)
      try { return action() } finally { currentId.set(old) }
    }

    @JvmStatic fun <T> withExplicitClientId(id: ClientId, action: () -> T): T = withClientId(id, action)

    /** The current client id as a coroutine context element. */
    @JvmStatic fun coroutineContext(): CoroutineContext = current.asContextElement()

    internal fun swap(id: ClientId?): ClientId? = currentId.get().also { currentId.set(id) }
  }
}

fun ClientId.asContextElement(): CoroutineContext.Element {
  val id = this
  return object : ThreadContextElement<ClientId?> {
    override val key: CoroutineContext.Key<*> get() = ClientId
    override fun updateThreadContext(context: CoroutineContext): ClientId? = ClientId.swap(id)
    override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) { ClientId.swap(oldState) }
  }
}
