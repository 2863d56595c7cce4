/*
 * Looks up a process by pid through ProcessHandle and keeps its command line.
 */
package com.jetbrains.rdserver.portForwarding.utils

// Reads what the operating system tells of a running process
internal class ProcessInfoUtil private constructor() {
  class ProcessInfo(val pid: Int, val commandLine: String)

  fun get(pid: Int): ProcessInfo {
    /**
     * Throws IllegalArgumentException when no process with this pid can be found.
     */
    val info = ProcessHandle.of(pid.toLong()).orElseThrow { IllegalArgumentException("no process $pid") }.info()
    /**
     * Falls back to the bare command, then to an empty string when neither is reported.
     */
    val commandLine = info.commandLine().orElse(info.command().orElse(""))
    return ProcessInfo(pid, commandLine)
  }

  companion object {
    private val instance = ProcessInfoUtil()
    fun getForCurrentOs(): ProcessInfoUtil = instance
  }
}
