package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/** A host and port to connect to; in JSON it is the text `host:port` ([EndpointSerializer]). */
@Serializable(with = EndpointSerializer::class)
data class Endpoint(val host: String, val port: Int) {
  override fun toString() = if (':' in host) "[$host]:$port" else "$host:$port"
}
