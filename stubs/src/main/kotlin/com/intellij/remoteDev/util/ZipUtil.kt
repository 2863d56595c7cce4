// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipInputStream

/** Copies the entries of the zip file [zip] into this archive under [prefix]/. */
fun Compressor.Zip.addAllFromZip(zip: Path, prefix: String) {
  ZipInputStream(Files.newInputStream(zip)).use { input ->
    generateSequence { input.nextEntry }.filter { !it.isDirectory }.forEach { addFile(prefix + "/" + it.name, input.readBytes()) }
  }
}
