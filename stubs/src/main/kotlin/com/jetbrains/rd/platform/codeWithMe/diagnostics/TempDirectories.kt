// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Path

/** Deletes a temporary file or directory with all it holds. */
fun deleteTempDirectory(path: Path) {
  path.toFile().deleteRecursively()
}
