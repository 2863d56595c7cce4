// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package fleet.util

import kotlinx.serialization.Serializable

/** A vector clock as sent over the wire: the last transaction seen from each peer. */
@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>)
