// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.remoteDev.util

/** What a client needs to reach this host over SSH and open a project there. */
data class SshLinkConnectionDetails(val idePath: String, val projectPath: String, val host: String, val port: Int, val user: String) {
  fun toParams(): Map<String, String> =
    linkedMapOf("type" to "ssh", "deploy" to "false", "host" to host, "port" to port.toString(), "user" to user,
                "projectPath" to projectPath, "idePath" to idePath)
}
