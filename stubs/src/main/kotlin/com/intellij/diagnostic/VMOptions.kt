// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.diagnostic

import java.nio.file.Files
import java.nio.file.Path

/** The JVM options files: the user's file and the one shipped with the product (paths from system properties). */
object VMOptions {
  enum class MemoryKind(val option: String) { HEAP("-Xmx"), MIN_HEAP("-Xms"), METASPACE("-XX:MaxMetaspaceSize="), CODE_CACHE("-XX:ReservedCodeCacheSize=") }

  @JvmStatic fun getUserOptionsFile(): Path? = System.getProperty("vm.options.user")?.let(Path::of)
  @JvmStatic fun getPlatformOptionsFile(): Path? = System.getProperty("vm.options.platform")?.let(Path::of)

  /** Writes [option][value]m into [file], replacing an earlier value of that option. */
  @JvmStatic fun setOption(file: Path, option: MemoryKind, value: Int) {
    val lines = if (Files.exists(file)) Files.readAllLines(file).filterNot { it.startsWith(option.option) } else emptyList()
    Files.write(file, lines + "${option.option}${value}m")
  }
}
