// Stand-in for the rd protocol framework (the host's generated protocol models), not the real thing.
package com.jetbrains.rd.ide.model

/** A request the frontend sends the backend; [kind] and [arguments] are what goes over the wire. */
abstract class RdRequest(val kind: String, vararg val arguments: String)
