// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

/** Messages of the RPC wire; each carries metadata by key. */
sealed class RpcMessage {
  data class CallRequest(val requestId: String, val service: String, val method: String, val args: JsonElement?,
                         val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
  data class CallResult(val requestId: String, val result: JsonElement?, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
