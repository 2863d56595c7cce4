// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package fleet.util

/** The last transaction seen from each peer. */
data class VectorClock(val clock: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(clock.filterValues { it > 0 })
  /** Whether this clock has seen everything [other] has. */
  fun covers(other: CompressedVectorClock): Boolean = other.clock.all { (peer, t) -> (clock[peer] ?: 0) >= t }
}
