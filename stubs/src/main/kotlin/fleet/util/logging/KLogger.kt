// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package fleet.util.logging

import com.intellij.openapi.diagnostic.Logger

class KLogger(private val logger: Logger) {
  val isTraceEnabled: Boolean get() = logger.isTraceEnabled
  fun trace(message: String) = logger.trace(message)
  fun warn(e: Throwable, message: () -> String) = logger.warn(message(), e)
}
