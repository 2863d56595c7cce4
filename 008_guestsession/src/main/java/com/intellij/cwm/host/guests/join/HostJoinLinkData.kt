package com.intellij.cwm.host.guests.join

import com.intellij.cwm.host.remote.HostEndpoint

/** The join link of a session hosted through the session endpoint, and where to reach that endpoint. */
class HostJoinLinkData(val link: String, private val endpointProvider: EndpointProvider?) {
  fun endpointProvider(): EndpointProvider? = endpointProvider

  fun interface EndpointProvider {
    fun endpoint(): HostEndpoint
  }
}
