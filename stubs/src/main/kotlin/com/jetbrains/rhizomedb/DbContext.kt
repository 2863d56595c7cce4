// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package com.jetbrains.rhizomedb

/** Whether the current thread works inside a database context. */
class DbContext {
  companion object {
    private val bound = ThreadLocal.withInitial { false }
    fun isBound(): Boolean = bound.get()
    fun <T> bind(action: () -> T): T { val old = bound.get(); bound.set(true); try { return action() } finally { bound.set(old) } }
  }
}
