// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package fleet.kernel

import fleet.util.CompressedVectorClock
import fleet.util.VectorClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** The local database's view of time: the clock of the transactions applied here. */
class DB {
  val clock = MutableStateFlow(VectorClock(emptyMap()))

  /** Records that [peer]'s transaction [t] has been applied. */
  fun applied(peer: String, t: Long) { clock.value = VectorClock(clock.value.clock + (peer to t)) }

  companion object {
    val current = DB()
  }
}

fun db(): DB = DB.current

/** Waits (at most -Dfleet.clock.timeout.ms, default 10 s) until the local database has seen this clock. */
suspend fun CompressedVectorClock.await() {
  val timeout = System.getProperty("fleet.clock.timeout.ms")?.toLongOrNull() ?: 10_000L
  withTimeoutOrNull(timeout) { db().clock.first { it.covers(this@await) } }
    ?: throw TimedOutWaitingForClockException("clock $this not reached in $timeout ms")
}
