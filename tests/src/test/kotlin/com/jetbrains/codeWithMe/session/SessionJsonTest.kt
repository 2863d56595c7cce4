/*
 * Checks kotlinx JSON for ConnectionParams round trips and for the Endpoint text form host:port.
 */
package com.jetbrains.codeWithMe.session

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SessionJsonTest {
  @Test
  fun `connection parameters go to JSON and back, optional fields left out`() {
    val params = ConnectionParams("alice", "box", ParticipantRole.GUEST, source = Artifact("https://x/s"), target = Artifact("https://x/t"),
                                  permissions = setOf(ModuleInfo("git", "1.0")))
    val json = Json.encodeToString(ConnectionParams.serializer(), params)
    assertEquals(params, Json.decodeFromString(ConnectionParams.serializer(), json))
    // Description is not passed and so keeps its default, and default Json leaves default-valued
    // fields out of the output.
    assertEquals(false, "description" in json)
  }

  @Test
  fun `an endpoint is host colon port, a v6 host in brackets, other text is refused`() {
    val serializer = SerializerProvider.serializer()
    // A v6 host is written in brackets, and the parsed host carries no brackets.
    assertEquals(Endpoint("::1", 5990), Json.decodeFromString(serializer, "\"[::1]:5990\""))
    assertEquals("\"example.org:443\"", Json.encodeToString(serializer, Endpoint("example.org", 443)))
    // Text without a port is refused.
    assertThrows<SerializationException> { Json.decodeFromString(serializer, "\"example.org\"") }
    // 70000 is above the highest port, 65535, so decoding throws.
    assertThrows<SerializationException> { Json.decodeFromString(serializer, "\"example.org:70000\"") }
  }
}
