package com.jetbrains.thinclient.actions.internal

import java.io.File
import kotlin.random.Random

/** A temporary file of [size] random bytes to send in a simulated transfer. */
internal fun createTransferFile(size: Long): File {
  val file = File.createTempFile("transfer-simulation-", ".bin")
  file.outputStream().buffered().use { out ->
    val chunk = ByteArray(64 * 1024)
    var left = size
    while (left > 0) {
      Random.nextBytes(chunk)
      val n = minOf(left, chunk.size.toLong()).toInt()
      out.write(chunk, 0, n)
      left -= n
    }
  }
  return file
}
