/*
 * Runs lsof and waits for it on the IO dispatcher, so the suspending caller's thread is not
 * blocked.
 */
package com.jetbrains.rdserver.portForwarding.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Asks lsof which processes hold a TCP port
internal object LsofInfoUtil {
  suspend fun getPidsUsingPort(port: Int): List<Int> = withContext(Dispatchers.IO) {
    val process = ProcessBuilder("lsof", "-t", "-iTCP:$port", "-sTCP:LISTEN").redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader().readText()
    process.waitFor()
    // Error output is merged in, and lines that are not integers are dropped, so duplicates
    // collapse and no listener gives an empty list.
    output.lines().mapNotNull { it.trim().toIntOrNull() }.distinct()
  }
}
