// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.io

import java.io.IOException

object NetUtils {
  /** A hint for the user on a network error; the stand-in knows none. */
  fun getNetworkErrorSolutionMessage(error: IOException, forHttps: Boolean): String? = null
}
