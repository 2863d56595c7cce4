// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package fleet.util.logging

import com.intellij.openapi.diagnostic.Logger
import kotlin.reflect.KClass

object KLoggers {
  fun logger(cls: KClass<*>): KLogger = KLogger(Logger.getInstance(cls.java))
}
