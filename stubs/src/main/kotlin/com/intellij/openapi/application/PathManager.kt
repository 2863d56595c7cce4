// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

/** Where the IDE keeps its files; the log directory is -Didea.log.path (default: idea-logs in the temp dir). */
object PathManager {
  @JvmStatic fun getLogPath(): String = System.getProperty("idea.log.path", System.getProperty("java.io.tmpdir") + "/idea-logs")
}
