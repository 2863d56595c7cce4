// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.util.VectorClock

/** The clock this client sends with its calls, or null before any transaction. */
fun DB.getClientClock(): VectorClock? = clock.value.takeIf { it.clock.isNotEmpty() }
