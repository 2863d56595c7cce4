/*
 * Each invocation asks LsofInfoUtil for the ids of processes using the fixed port.
 */
package com.jetbrains.rdserver.portForwarding.processes

import com.jetbrains.rdserver.portForwarding.utils.LsofInfoUtil

internal class PidsUsingPortLookup(val port: Int) {
    suspend operator fun invoke() : List<Int> {
        return LsofInfoUtil.getPidsUsingPort(port)
    }
}
