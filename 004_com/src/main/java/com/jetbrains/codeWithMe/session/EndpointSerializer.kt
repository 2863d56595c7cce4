/*
 * Converts Endpoint to and from one JSON string; Endpoint.toString brackets hosts with colons, so
 * deserialize can split at the last colon.
 */
package com.jetbrains.codeWithMe.session

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes an [Endpoint] as `host:port` (`[v6-address]:port`) and reads it back. */
internal object EndpointSerializer : KSerializer<Endpoint> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Endpoint", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: Endpoint) = encoder.encodeString(value.toString())

  override fun deserialize(decoder: Decoder): Endpoint {
    val text = decoder.decodeString()
    // The last colon separates the port even in IPv6 text: "[::1]:443" gives colon 5, port 443,
    // host "::1".
    val colon = text.lastIndexOf(':')
    val port = text.substring(colon + 1).toIntOrNull()
    // Rejects text with no colon (-1), an empty host (0), or a port that is missing, non-numeric
    // or outside 0..65535.
    if (colon <= 0 || port == null || port !in 0..65535) throw SerializationException("Not an endpoint (host:port): '$text'")
    return Endpoint(text.substring(0, colon).removePrefix("[").removeSuffix("]"), port)
  }
}
