// Stand-in for the rd protocol framework (the host's generated protocol models), not the real thing.
package com.jetbrains.rd.framework

/** How a call to the other side ended. */
sealed class RdTaskResult<out T> {
  class Success<T>(val value: T) : RdTaskResult<T>()
  class Cancelled<T> : RdTaskResult<T>()
  class Fault<T>(val error: Throwable) : RdTaskResult<T>()
}
