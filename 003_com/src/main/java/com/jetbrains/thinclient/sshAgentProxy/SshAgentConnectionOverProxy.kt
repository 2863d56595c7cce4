/*
 * Translates the backend's ssh-agent requests into calls on an agent proxy and maps the answers
 * back into protocol model types.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentitiesRequest
import com.jetbrains.codeWithMe.model.SshIdentity
import com.jetbrains.codeWithMe.model.SshSignRequest
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** Answers the backend's agent requests from an agent reached through [proxy]. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  /**
   * Ignores the request's contents. Each identity keeps its key blob, and its comment is decoded
   * as UTF-8.
   */
  override fun requestIdentities(request: SshIdentitiesRequest): List<SshIdentity> =
    proxy.identities.map { SshIdentity(it.blob, String(it.comment, Charsets.UTF_8)) }

  /**
   * A null signature becomes a failure result.
   */
  override fun sign(request: SshSignRequest): SignRequestResult =
    proxy.sign(request.blob, request.data)?.let { SuccessSignRequestResult(it) } ?: FailureSignRequestResult()
}
