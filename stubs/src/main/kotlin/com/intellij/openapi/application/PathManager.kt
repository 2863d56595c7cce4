// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

/** Where the IDE keeps its files; the log directory is -Didea.log.path (default: idea-logs in the temp dir). */
object PathManager {
  /** The IDE's home: -Didea.home.path (default: the working directory). */
  @JvmStatic fun getHomePath(): String = System.getProperty("idea.home.path", System.getProperty("user.dir"))
  /** The configuration directory: -Didea.config.path (default: idea-config in the temp dir). */
  @JvmStatic fun getConfigDir(): java.nio.file.Path =
    java.nio.file.Path.of(System.getProperty("idea.config.path", System.getProperty("java.io.tmpdir") + "/idea-config"))
  @JvmStatic fun getLogPath(): String = System.getProperty("idea.log.path", System.getProperty("java.io.tmpdir") + "/idea-logs")
}
