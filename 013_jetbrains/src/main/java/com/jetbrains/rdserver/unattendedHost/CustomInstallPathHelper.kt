package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path

/** Checks the place the backend is installed at before the unattended host starts. */
object CustomInstallPathHelper {
  fun checkPath() {
    val home = Path.of(PathManager.getHomePath())
    check(Files.isDirectory(home)) { "the IDE home is not a directory: $home" }
  }
}
