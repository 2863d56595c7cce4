package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.util.reactive.Property
import java.util.WeakHashMap

/** The process on the backend that asks the forwarded agent. */
data class SshRequesterProcessInfo(val pid: Int, val executable: String, val fullCommandLine: String, val processTree: String? = null)

data class SshIdentitiesRequest(val requesterProcess: SshRequesterProcessInfo)

/** A key the agent holds: its public blob and comment. */
class SshIdentity(val blob: ByteArray, val comment: String) {
  override fun toString() = comment
}

data class SshSignRequest(val blob: ByteArray, val data: ByteArray, val requesterProcess: SshRequesterProcessInfo)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()

/** The backend's ssh agent forwarded to the frontend: whether forwarding is on, and the agent's two requests. */
class SshAgentProxyModel {
  val enabled = Property(false)
  val requestIdentities = RdEndpoint<SshIdentitiesRequest, List<SshIdentity>>()
  val signRequest = RdEndpoint<SshSignRequest, SignRequestResult>()
}

private val sshAgentProxyModels = WeakHashMap<IProtocol, SshAgentProxyModel>()

/** The protocol's agent-forwarding model. */
val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = synchronized(sshAgentProxyModels) { sshAgentProxyModels.getOrPut(this) { SshAgentProxyModel() } }
