// Stand-in for the rd protocol framework (the host's generated protocol models), not the real thing.
package com.jetbrains.rd.util.reactive

/** Where callbacks run. */
fun interface IScheduler {
  fun queue(action: () -> Unit)
}
