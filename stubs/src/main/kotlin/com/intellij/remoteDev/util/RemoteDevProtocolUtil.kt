// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.remoteDev.util

import java.net.URLEncoder

/**
 * Join links of the remote-development protocol: the HTTP link (its base is -Dremotedev.link.url) and the
 * client's own link; the parameters follow the '#'.
 */
object RemoteDevProtocolUtil {
  @JvmStatic fun createHttpUrl(params: Map<String, String>): String =
    System.getProperty("remotedev.link.url", "http://localhost/remote-dev") + "#" + encode(params)

  @JvmStatic fun createGatewayUrl(params: Map<String, String>): String = "remote-dev://connect#" + encode(params)

  private fun encode(params: Map<String, String>) =
    params.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, Charsets.UTF_8) }
}
