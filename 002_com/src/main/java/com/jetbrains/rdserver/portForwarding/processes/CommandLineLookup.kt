/*
 * Resolves a fixed pid to its command line through the current OS's process info.
 */
package com.jetbrains.rdserver.portForwarding.processes

import com.jetbrains.rdserver.portForwarding.utils.ProcessInfoUtil

internal class CommandLineLookup(val pid: Int) {
    suspend operator fun invoke() : String {
        return ProcessInfoUtil.getForCurrentOs().get(pid).commandLine
    }
}
