// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.io

import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Writes archives. */
abstract class Compressor : AutoCloseable {
  /** A zip file: entries are added under their path in the archive. */
  class Zip(file: File) : Compressor() {
    private val out = ZipOutputStream(Files.newOutputStream(file.toPath()))

    fun addFile(entryName: String, content: ByteArray) {
      out.putNextEntry(ZipEntry(entryName))
      out.write(content)
      out.closeEntry()
    }

    fun addFile(entryName: String, file: Path) = addFile(entryName, Files.readAllBytes(file))

    /** Adds the files under [directory], named [prefix]/their relative path. */
    fun addDirectory(prefix: String, directory: File) {
      if (!directory.isDirectory) return
      directory.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach {
        addFile(prefix + "/" + it.relativeTo(directory).invariantSeparatorsPath, it.toPath())
      }
    }

    override fun close() = out.close()
  }
}
