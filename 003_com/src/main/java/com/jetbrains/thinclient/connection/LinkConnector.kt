package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.state.ConnectionHandler
import com.jetbrains.thinclient.connection2.LinkConnected
import com.jetbrains.thinclient.connection2.LinkFailed
import com.jetbrains.thinclient.connection2.ThinClientSession
import com.jetbrains.thinclient.connection2.VersionMismatch
import com.jetbrains.thinclient.link.ConnectionFlowArguments

/**
 * Turns a link into a connection: [LinkConnected] when this client already serves that server, [LinkFailed] for a
 * link it cannot follow, [VersionMismatch] when the link asks for another client build, else a new [ThinClientSession].
 */
class LinkConnector(private val clientBuild: String) {
  fun connect(arguments: ConnectionFlowArguments): Any {
    val url = arguments.url
    if (url.host == null || url.port < 0) return LinkFailed
    val current = runCatching { ConnectionHandler.instance.current() }.getOrNull()
    if (current != null && current.lifetime.isAlive && current.info().M() == "${url.host}:${url.port}") return LinkConnected
    val serverBuild = url.query?.split('&')?.firstOrNull { it.startsWith("build=") }?.substringAfter('=')
    if (serverBuild != null && serverBuild != clientBuild) return VersionMismatch(serverBuild, clientBuild)
    return ThinClientSession(arguments.userName, url)
  }

  companion object {
    val instance = LinkConnector(System.getProperty("thinclient.build", "dev"))
  }
}
