package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

/**
 * Creates a symbolic link at [linkPath] that points to the IDE home directory.
 *
 * This provides a self-contained functional object that can be used to perform this operation.
 */
internal class CreateIdeSymbolicLink(private val linkPath: Path, private val ideHome: Path) {
  suspend operator fun invoke(): Path = Files.createSymbolicLink(linkPath, ideHome)
}
