package com.jetbrains.rdserver.links

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path
import java.util.Properties

/** The join links of this host, kept in the configuration directory for the tools that list running hosts. */
object JoinLinks {
  private val storage = Storage(PathManager.getConfigDir().resolve("remote-dev").resolve("join-links.properties"))

  fun storage(): Storage = storage

  class Storage(val file: Path) {
    @Synchronized
    fun save(httpLink: String, clientLink: String) {
      val links = Properties()
      links.setProperty("http", httpLink)
      links.setProperty("client", clientLink)
      Files.createDirectories(file.parent)
      Files.newBufferedWriter(file).use { links.store(it, null) }
    }
  }
}
