// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util.io

import java.io.File

/** File helpers. */
object FileUtil {
  @JvmStatic fun createTempFile(prefix: String, suffix: String?, deleteOnExit: Boolean): File =
    File.createTempFile(prefix, suffix).also { if (deleteOnExit) it.deleteOnExit() }

  /** The name with every character that is not allowed in file names replaced by '_'. */
  @JvmStatic fun sanitizeFileName(name: String): String = name.replace(Regex("[^\\w.\\- ]"), "_")

  /** Deletes the file or directory with its contents; true when nothing is left. */
  @JvmStatic fun delete(file: File): Boolean = file.deleteRecursively() || !file.exists()
}
