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
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.EditorNotificationPanel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowTitle
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager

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
   * follow-quick-doc <text> <word>: guest-1 follows the host and has the host's file open; the host shows quick doc of the
   * word in its editor, then closes it; prints the host's popup and what guest-1 was asked to show, before and after.
   */
  "follow-quick-doc" to { input ->
    val project = Project("project")
    val manager = FollowMeManager.getInstance(project.apply { registerService(FollowMeManager::class.java, BackendFollowMeManager(this)) })
    val file = com.intellij.psi.PsiFile(project, com.intellij.openapi.vfs.VirtualFile("/project/a.txt"), input.getOrElse(0) { "" })
    val word = input.getOrElse(1) { "" }
    val element = file.add(com.intellij.psi.PsiElement()).apply { textRange = com.intellij.openapi.util.TextRange(file.text.indexOf(word), file.text.indexOf(word) + word.length) }
    val document = com.intellij.psi.PsiDocumentManager.getInstance(project).getDocument(file)!!
    val host = com.intellij.openapi.client.ClientAppSession().also { ClientSessionsManager.addAppSession(it) }
    val guest = RemoteAppSessionImpl(NoWire, clientId = "guest-1").also { ClientSessionsManager.addAppSession(it) }
    try {
      for (app in listOf(host, guest)) {
        val editor = com.intellij.openapi.editor.impl.EditorImpl(project, document)
        app.projectSessions += (if (app === guest) RemoteProjectSessionImpl(guest, project) else com.intellij.openapi.client.ClientProjectSession(host, project))
          .also { it.getService(com.intellij.openapi.fileEditor.ClientFileEditorManager::class.java).selectedTextEditor = editor }
        if (app !== guest) continue
        val documentId = com.jetbrains.rd.ide.model.RdDocumentId("a.txt")
        val engine = com.jetbrains.rdserver.requests.getEngine(app)
        app.getService(com.jetbrains.rdserver.document.BackendDocumentSynchronizers::class.java).synchronizers[documentId] = com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer(documentId, document, engine)
        com.jetbrains.rdserver.editors.BackendEditorHost.getInstance(app).registerSynchronizer(
          com.jetbrains.rdserver.editors.BackendEditorSynchronizer(com.jetbrains.rd.ide.model.TextControlId(documentId, "e1"), editor, engine))
      }
      manager.registerUser(LifetimeDefinition(), guest.clientId, "guest-1")
      manager.registerFollower(guest.clientId, ClientId.localId)
      val docs = com.intellij.cwm.plugin.following.quickDoc.BackendQuickDocHost.getInstance(guest.projectSessions.single()).docSessions
      val docManager = com.intellij.cwm.plugin.following.quickDoc.BackendDocumentationManager(project)
      docManager.showJavaDocInfo(element, element, true, null)
      val shown = "host popup: ${(docManager.docInfoHint.content as javax.swing.JLabel).text}\nguest-1 shows: $docs"
      docManager.docInfoHint.cancel()
      "$shown\nafter closing, guest-1 shows: $docs"
    }
    finally {
      ClientSessionsManager.removeAppSession(host)
      ClientSessionsManager.removeAppSession(guest)
    }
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

/**
 * 006_users, 007_guestconnection, 008_guestsession: the guest's user manager, its dialogs for an ended connection, and the
 * backend's reports of a guest's connect and disconnect.
 */
val jobs007: Map<String, Job> = mapOf(
  /** users <name...> [follow=<name>]: the frontend binds the users model (each name a user), then follows the one named. */
  "users" to { input ->
    val project = Project("project")
    val (manager, model) = boundUserManager(project)
    input.filter { '=' !in it }.forEachIndexed { i, name ->
      com.jetbrains.codeWithMe.model.RdUserId(name).let { model.users[it] = com.jetbrains.codeWithMe.model.RdUserModel(it, name, i) }
    }
    input.firstOrNull { it.startsWith("follow=") }?.let { manager.startFollowing(model.users.getValue(com.jetbrains.codeWithMe.model.RdUserId(it.substringAfter('=')))) }
    "users: ${manager.connectableUsers.values.map { it.user.name }}\nfollows: ${manager.lead.value?.name ?: "nobody"}"
  },
  /**
   * toolwindow-banner <tool window id>...: the host registers the project's user manager (bound to the users model) and tool
   * window manager, starts the project's banner tracker (as the platform starts a project service, by its class), registers
   * and shows the tool windows, then a guest follows the host; prints each tool window's banner.
   */
  "toolwindow-banner" to { input ->
    val project = Project("project")
    val app = RemoteAppSessionImpl(NoWire, clientId = ClientId.localId.value).also { ClientSessionsManager.addAppSession(it) }
    val session = RemoteProjectSessionImpl(app, project).also { app.projectSessions += it }
    try {
      val (users, model) = boundUserManager(project)
      project.registerService(com.intellij.cwm.plugin.common.users.UserManager::class.java, users)
      val windows = BackendServerToolWindowManager()
      project.registerService(ToolWindowManager::class.java, windows)
      Class.forName("com.intellij.cwm.plugin.toolWindow.BackendToolwindowUnsupportedNotificationTracker")
        .getDeclaredConstructor(Project::class.java).apply { isAccessible = true }.newInstance(project)
      val shown = input.map { id ->
        windows.registerToolWindow(id, session, BeToolWindow(BeToolWindowPosition.Bottom, BeToolWindowTitle(id)), null, LifetimeDefinition()).apply { show(null) }
      }
      val guest = com.jetbrains.codeWithMe.model.RdUserId("guest-1")
      model.users[guest] = com.jetbrains.codeWithMe.model.RdUserModel(guest, "guest-1", 1)
      model.followers.add(guest)
      shown.joinToString("\n") { "${it.id}: " + (((it.decorator as InternalDecoratorImpl).headerComponent as? EditorNotificationPanel)?.text ?: "no banner") }
    }
    finally {
      ClientSessionsManager.removeAppSession(app)
    }
  },
  /** guest-dialog <reason>|<exit code> [message]: the guest's connection is declined for the reason (UserDeclined, GuestLimitReached…) or ends with the code. */
  "guest-dialog" to { input ->
    kotlinx.coroutines.runBlocking {
      val notifier = com.intellij.cwm.guestconnection.GuestConnectionNotifier(this)
      val reason = com.intellij.platform.split.connection.ConnectionDeclineReason.entries.firstOrNull { it.name == input[0] }
      notifier.handleConnectionState(reason?.let { com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Declined(it) }
                                     ?: com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Terminated(input[0].toInt(), input.getOrNull(1)))
      "dialogs: ${com.intellij.openapi.ui.Messages.errorsShown}\nexit code: ${notifier.exitCode.value}"
    }
  },
  /**
   * guest-session <clientId> <TCP|QUIC|TURN>: a guest connects to the shared project and disconnects; the backend reports both to the
   * statistics and to the session endpoint (the local stand-in server).
   */
  "guest-session" to { input ->
    SessionEndpointServer().use { server ->
      val project = Project("project")
      val lifetime = LifetimeDefinition()
      val connections = com.jetbrains.rdserver.clients.ClientConnectionManager()
      project.registerService(com.intellij.cwm.host.guests.connection.ConnectionManagerProvider::class.java,
                              com.intellij.cwm.host.guests.connection.ConnectionManagerProvider(connections))
      com.intellij.cwm.plugin.join.BackendJoinLinkManager.getInstance(project).apply {
        currentSessionId = "session-1"
        joinLinkData = com.intellij.cwm.host.guests.join.HostJoinLinkData("link") {
          com.intellij.cwm.host.remote.HostEndpoint(HttpRpcClient(SessionEndpoint(server.url, "client", "session")))
        }
      }
      project.registerService(FollowMeManager::class.java, BackendFollowMeManager(project))
      val app = RemoteAppSessionImpl(NoWire, clientId = input[0]).also { ClientSessionsManager.addAppSession(it) }
      val session = RemoteProjectSessionImpl(app, project).also { app.projectSessions += it }
      try {
        connections.register(lifetime, ClientId(input[0]), com.intellij.platform.split.connection.core.client.transport.ClientConnection(
          com.intellij.platform.split.connection.TransportType.valueOf(input.getOrElse(1) { "TCP" })),
                             com.jetbrains.rdserver.clients.ClientConnectionManager.ClientInfo("install-" + input[0]))
        FollowMeManager.getInstance(project).registerUser(lifetime, ClientId(input[0]), input[0])
        kotlinx.coroutines.runBlocking {
          val service = com.intellij.cwm.guestsession.GuestSessionService(session, this)
          service.start()
          kotlinx.coroutines.delay(500)
          service.reportDisconnect()
        }
        (com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.events + server.received).joinToString("\n")
      }
      finally {
        ClientSessionsManager.removeAppSession(app)
        lifetime.terminate()
      }
    }
  },
)

/** The frontend's user manager of [project], bound to a new users model as the frontend binds it. */
private fun boundUserManager(project: Project) =
  com.intellij.cwm.frontend.users.ThinClientUserManager(project).let { manager ->
    manager to com.jetbrains.codeWithMe.model.UserModel().also { model ->
      manager.javaClass.methods.first { it.name.startsWith("bindWithModel") }.invoke(manager, model)
    }
  }
