package example

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.following.BackendFollowMeManager
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.users.FileClosedUpdate
import com.intellij.cwm.rpc.http.HttpRpcClient
import com.intellij.cwm.rpc.http.SessionEndpoint
import com.jetbrains.codeWithMe.model.RpcRequest
import com.jetbrains.codeWithMe.model.TransportType
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/**
 * 006_users … 010_http: users, guests, following and the session endpoint.
 * file-closed <clientId> <active client ids...>: two connected clients have the project open and their models list
 * the given active clients; the host queues the update for the client that closed its file and runs it.
 */
val jobs006: Map<String, Job> = mapOf(
  "file-closed" to { input ->
    val project = Project("project")
    val sessions = listOf("guest-1", "guest-2").map { id ->
      val app = RemoteAppSessionImpl(NoWire, clientId = id).also { ClientSessionsManager.addAppSession(it) }
      RemoteProjectSessionImpl(app, project).also { app.projectSessions += it; it.solution.cwmActiveClientsModel.activeClients += input.drop(1) }
    }
    try {
      FileClosedUpdate(ClientId(input.firstOrNull() ?: "")).run()
      sessions.joinToString("\n") { "${it.appSession.clientId.value}: active ${it.solution.cwmActiveClientsModel.activeClients.sorted()}" }
    }
    finally {
      sessions.forEach { ClientSessionsManager.removeAppSession(it.appSession) }
    }
  },
  /**
   * follow <user...> <who>:<whom>...: the backend registers the users who join the project, then records who follows whom
   * (a follower of a follower is retargeted to the one followed); prints each user's lead.
   */
  "follow" to { input ->
    val project = Project("project")
    val manager = FollowMeManager.getInstance(project.apply { registerService(FollowMeManager::class.java, BackendFollowMeManager(this)) })
    val lifetime = LifetimeDefinition()
    input.filter { ':' !in it }.forEach { manager.registerUser(lifetime, ClientId(it), it) }
    input.filter { ':' in it }.forEach { manager.registerFollower(ClientId(it.substringBefore(':')), ClientId(it.substringAfter(':'))) }
    manager.users.keys.joinToString("\n") { "${manager.getUser(it).name} (colour ${manager.getUser(it).colorBucket}) follows ${manager.followers[it]?.value ?: "nobody"}" }
  },
  /**
   * session-endpoint <method> [args...]: the guest's connection reported to the session endpoint (the local stand-in
   * server, which the setting cwm.session.endpoint points at), then an RPC call; prints the answer and what the server got.
   */
  "session-endpoint" to { input ->
    SessionEndpointServer().use { server ->
      val client = HttpRpcClient(SessionEndpoint(System.getProperty("cwm.session.endpoint"), "client", "session"))
      client.ping()
      client.connect(TransportType.TCP, "guest-1", null, null)
      val response = client.sendRequest(RpcRequest(input.firstOrNull() ?: "status", input.drop(1)))
      (listOf("answer: ${response.result}") + server.received).joinToString("\n")
    }
  },
)
