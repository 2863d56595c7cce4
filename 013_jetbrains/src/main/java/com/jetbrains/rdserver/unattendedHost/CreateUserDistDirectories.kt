package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

/**
 * Creates the user-provided distribution directory, including any missing parent directories.
 *
 * This provides a self-contained functional object that can be used to perform this operation.
 */
internal class CreateUserDistDirectories(private val userProvidedDist: Path) {
  suspend operator fun invoke() = Files.createDirectories(userProvidedDist)
}
