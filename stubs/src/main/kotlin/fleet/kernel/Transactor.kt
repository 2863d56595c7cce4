// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package fleet.kernel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The transactor a coroutine writes through; named for logs. */
class Transactor(val name: String) : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>
  override fun toString() = "Transactor($name)"
}
