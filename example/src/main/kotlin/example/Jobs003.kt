package example

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.l10n.LocalizationListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.io.EnumeratorStringDescriptor
import com.intellij.util.io.cache.MapManagedCache
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rd.framework.SocketProtocol
import com.jetbrains.rdclient.client.FrontendAppSession
import com.jetbrains.rdclient.client.setFrontendSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.listeners.FrontendSaveAndSyncHandlerBeforeRefresh
import com.jetbrains.thinclient.document.listeners.FrontendSaveAndSyncHandlerBeforeSave
import com.jetbrains.thinclient.settings.FrontendLocaleAndRegionListener
import com.jetbrains.thinclient.settings.FrontendSettingsController
import com.jetbrains.thinclient.settings.RestartOnUiChangeManager
import com.jetbrains.thinclient.util.LocalRemoteCache
import com.jetbrains.thinclient.util.RemoteCache
import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.f.ConnectionParameters
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.connection.ClientConnectionManager
import com.jetbrains.thinclient.connection.ClientState
import com.jetbrains.thinclient.connection.FrontendConnection
import com.jetbrains.thinclient.connection.ReconnectLoop
import com.jetbrains.thinclient.connection.state.ConnectionHandler
import com.jetbrains.thinclient.connection2.ThinClientSession
import com.jetbrains.thinclient.link.LinkConnectionLoop
import java.net.InetAddress
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.util.containers.JBIterable
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lang.RdLanguageSplitFrontendHelper
import com.jetbrains.thinclient.lux.service.AreaPainter
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.image.BufferedImage
import javax.swing.JPanel
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.thinclient.cef.FrontendCefResourceHandler
import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import com.intellij.platform.kernel.frontend.split.ClientCausalityRequestInterceptor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.db
import fleet.rpc.core.RpcMessage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdclient.client.FrontendProjectSession
import com.jetbrains.rdclient.client.setFrontendProjectSession
import com.jetbrains.thinclient.quickDoc.ThinClientDocumentationTarget
import com.jetbrains.thinclient.quickDoc.ThinClientEditorDocumentationTargetProvider
import stubs.backend.BackendPeer
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.thinclient.projectView.ThinClientProjectViewNodeDescriptor
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneBinding
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneModel
import com.jetbrains.codeWithMe.model.SshIdentitiesRequest
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.thinclient.sshAgentProxy.SshAgentProxyEndPoint
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.thinclient.unattendedHost.ThinClientFontMetricsReporter
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.thinclient.options.ThinClientRemoteConfigurable
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.event.MouseEvent
import stubs.backend.FrontendServicesBackend
import stubs.backend.ManagedCacheBackend

/** The frontend as the host starts it: a backend peer on the loopback interface, a session connected to it. */
class Frontend003 {
  val peer = BackendPeer.start()
  val services = FrontendServicesBackend(peer)
  val caches = ManagedCacheBackend(peer)
  val session = FrontendAppSession(SocketProtocol("frontend", peer.port))

  init {
    ApplicationManager.getApplication().setFrontendSession(session)
    if (LocalizationListener.listeners.none { it is FrontendLocaleAndRegionListener }) LocalizationListener.listeners += FrontendLocaleAndRegionListener()
  }
}

/** The server to connect to: the one given, else the backend peer this example started. */
private fun serverUrl(input: List<String>, frontend: Frontend003): URI =
  input.firstOrNull { ':' in it }?.let { URI(it) } ?: URI("tcp", null, InetAddress.getLoopbackAddress().hostAddress, frontend.peer.port, null, null, null)

private fun pairs(input: List<String>) = input.filter { '=' in it }.map { it.substringBefore('=') to it.substringAfter('=') }
private fun keys(input: List<String>) = input.filter { '=' !in it }

/** The backend's quick-doc calls as the peer answers them: symbols "name=text", the session opens on the first, links `psi_element://name` lead to the others. */
private fun serveQuickDoc(solution: Solution, symbols: List<String>) {
  val infos = symbols.associate { it.substringBefore('=') to QuickDocElementInfo(it.substringBefore('='), "${it.substringBefore('=')}.txt", "<p>${it.substringAfter('=')}</p>") }
  solution.quickDocHostModel.startQuickDocSession.set { _, request ->
    RdTask.fromResult(QuickDocSession(1, request.editorId, infos.values.firstOrNull()).also { session ->
      session.fetchInfoByLink.set { url -> infos[url.removePrefix("psi_element://")] }
    })
  }
}

/** 003_com, the frontend's Kotlin. */
val jobs003: Map<String, Job> = mapOf(
  // input: key=value pairs to put, keys to read back from a second frontend whose local cache is empty
  "remote-cache" to { input ->
    Frontend003()
    val project = Project("cache")
    val strings = EnumeratorStringDescriptor.INSTANCE
    runBlocking {
      val writer = LocalRemoteCache(MapManagedCache(), RemoteCache("demo", 1, this, project), strings, strings, this)
      pairs(input).forEach { (key, value) -> writer.put(key, value) }
      val reader = LocalRemoteCache(MapManagedCache(), RemoteCache("demo", 1, this, project), strings, strings, this)
      keys(input).joinToString("\n") { "$it = ${runBlocking { reader.get(it) }}" }
    }
  },
  // input: "all" to save all settings, "now" to send the save before the queued refresh
  "save-sync" to { input ->
    val frontend = Frontend003()
    runBlocking {
      FrontendSaveAndSyncHandlerBeforeRefresh().invokeSuspend()
      FrontendSaveAndSyncHandlerBeforeSave(SaveAndSyncHandler.SaveTask("all" in input), "now" in input).invokeSuspend()
    }
    FrontendAsyncRequestExecutor.getInstance(frontend.session).flush()
    "backend received:\n" + frontend.peer.received.joinToString("\n")
  },
  // input: "guest" to run as a guest of another user's backend
  "restart" to { input ->
    val frontend = Frontend003()
    FrontendProcessInfo.guest = "guest" in input
    com.jetbrains.thinclient.settings.FrontendRestartDialog().showRestartRequired()
    "backend restart requested: ${frontend.services.restartRequested}; local restart dialog shown: ${RestartDialogImpl.shownCount > 0}"
  },
  // input: the new locale, and "no-restart" when the user turned off restarting on UI changes
  "locale-change" to { input ->
    val frontend = Frontend003()
    RestartOnUiChangeManager.getInstance().setShowRestartDialog("no-restart" !in input)
    LocalizationListener.fireLocaleChanged(input.firstOrNull() ?: "en")
    "backend restart requested: ${frontend.services.restartRequested}"
  },
  // input: "project" for the project's settings, key=value pairs to set, keys to read back
  "settings" to { input ->
    Frontend003()
    val app = FrontendSettingsController()
    val controller = if ("project" in input) app.createChild(Project("settings"))!! else app
    pairs(input).forEach { (key, value) -> controller.setItem(key, value) }
    keys(input).filter { it != "project" }.joinToString("\n") { "$it = ${controller.getItem(it)} (application: ${app.getItem(it)})" }
  },
  // input: documented symbols "name=text" on the backend (the editor's offset shows the first), then links to follow ("psi_element://name")
  "frontend-quick-doc" to { input ->
    val frontend = Frontend003()
    val (symbols, links) = input.partition { '=' in it && !it.startsWith("psi_element:") }
    val project = Project("project")
    val solution = Solution(frontend.session.protocol, project.getName())
    project.setFrontendProjectSession(FrontendProjectSession(solution))
    serveQuickDoc(solution, symbols)
    val target = ThinClientDocumentationTarget(ThinClientEditorDocumentationTargetProvider(project, Lifetime.Eternal),
      TextControlId(RdDocumentId("document"), "editor"), 0)
    val shown = target.computeDocumentation().html
    runBlocking {
      (listOf("${target.computePresentation().locationText}: $shown") + links.map { link ->
        val next = target.resolveLink(link)?.target
        "$link -> ${next?.computeDocumentation()?.html}"
      }).joinToString("\n")
    }
  },
  // input: [server url] [user]; fails at load (the manager's string table is hidden)
  "connect" to { input ->
    val frontend = Frontend003()
    val url = serverUrl(input, frontend)
    val connection = FrontendConnection(Lifetime.Eternal.createNested(), "${url.host}:${url.port}",
      ClientId(input.lastOrNull { ':' !in it } ?: "user"), ConnectionParameters("direct", "tcp", java.util.UUID.randomUUID().toString()))
    ConnectionHandler.instance.setCurrent(connection)
    val manager = ClientConnectionManager(connection)
    runBlocking { withTimeout(10_000) { ReconnectLoop(MutableStateFlow(ClientState(url)), manager).invoke(this) } }
    "connected to $url over ${connection.connectionState.transport?.name}"
  },
  // input: [server url] [user]; fails at load (the session's string table is hidden)
  "session" to { input ->
    val frontend = Frontend003()
    val session = ThinClientSession(input.lastOrNull { ':' !in it } ?: "user", serverUrl(input, frontend))
    runBlocking { session.connect() }
    "${session.sessionName}: connecting to ${serverUrl(input, frontend)}"
  },
  // input: [link url] [user]; fails at load (the link collector's string table is hidden)
  "link" to { input ->
    val frontend = Frontend003()
    val url = serverUrl(input, frontend)
    val loop = LinkConnectionLoop(input.lastOrNull { ':' !in it } ?: "user", flowOf(LinkConnectionLoop.NewConnection(url)))
    runBlocking { withTimeout(10_000) { loop.run() } }
    "link followed: $url"
  },
  // input: side:module:extensionPoint... (side be or fe); fails at load (the helper's string table is hidden)
  "lang-split" to { input ->
    fun descriptor(side: String) = IdeaPluginDescriptor("lang.$side", input.map { it.split(':') }.filter { it[0] == side }
      .groupBy({ it[1] }, { it[2] }).mapValues { (_, eps) -> eps.associateWith { listOf("$it.impl") } })
    RdLanguageSplitRpc.getInstance().backendPlugins["lang"] = descriptor("be")
    val info = runBlocking { RdLanguageSplitFrontendHelper.collectAllModulesInfo(descriptor("fe"), "lang") }
    info.modules.joinToString("\n") { m -> "${m.moduleName} ${m.moduleType}: " + m.extensions.joinToString { "${it.epName}${if (it.allowed) "" else " (not allowed)"}" } } +
      "\nmissing: " + info.missingMandatoryExtensions.joinToString { it.epName }
  },
  // input: the controls of a panel, "lux" or "be", each drawn 20 px high; fails at load (the painter's string table is hidden)
  "lux-overlay" to { input ->
    val root = JPanel(null).apply { setSize(100, 20 * input.size) }
    input.forEachIndexed { i, kind ->
      root.add((if (kind == "be") BeControlsAccessibleJPanel() else LuxFrontendPanel()).apply { setBounds(0, 20 * i, 100, 20) })
    }
    val image = BufferedImage(100, maxOf(1, 20 * input.size), BufferedImage.TYPE_INT_ARGB)
    val painter = AreaPainter(root, image.createGraphics())
    root.components.forEach { painter.handleComponent(it as javax.swing.JComponent, JBIterable.from(listOf(it, root))) }
    painter.paint()
    input.indices.joinToString("\n") { i -> "${input[i]}: ${Integer.toHexString(image.getRGB(50, 20 * i + 10))}" }
  },
  // input: the url the browser asks for; fails at load (the handler's string table is hidden)
  "cef-resource" to { input ->
    val frontend = Frontend003()
    val browser = RdCefBrowser(RdCall { request ->
      val body = frontend.session.protocol.call("cef.resource", request.request.url).toByteArray()
      var sent = 0
      RdCefResponse(200, 0, "OK", "text/html", emptyList(), body.size, null, RdCall { max -> body.copyOfRange(sent, minOf(body.size, sent + max)).also { sent += it.size } })
    })
    val handler = FrontendCefResourceHandler(1, browser, null, 1L) { it() }
    val done = java.util.concurrent.LinkedBlockingQueue<Boolean>()
    val callback = object : CefCallback { override fun Continue() { done.put(true) }; override fun cancel() { done.put(false) } }
    handler.processRequest(CefRequest(input.firstOrNull() ?: "http://localhost/index.html"), callback)
    done.take()
    val response = CefResponse()
    handler.getResponseHeaders(response, IntRef(), StringRef())
    val out = java.io.ByteArrayOutputStream()
    val chunk = ByteArray(4096)
    val read = IntRef()
    while (handler.readResponse(chunk, chunk.size, read, callback)) {
      if (read.get() == 0) { if (!done.take()) break } else out.write(chunk, 0, read.get())
    }
    "${response.status} ${response.mimeType}\n$out"
  },
  // input: peer=transaction pairs the local database has applied, then the method called; fails at load (hidden strings)
  "rpc-causality" to { input ->
    val frontend = Frontend003()
    pairs(input).forEach { (peer, t) -> db().applied(peer, t.toLong()) }
    FrontendAsyncRequestExecutor.getInstance(frontend.session).submitRequest(com.jetbrains.thinclient.document.requests.FrontendRefreshRequest())
    val request = RpcMessage.CallRequest("1", "service", keys(input).firstOrNull() ?: "call", null)
    val sent = DbContext.bind { runBlocking { ClientCausalityRequestInterceptor.interceptCallRequest(request) } }
    sent.meta.entries.joinToString("\n") { "${it.key} = ${it.value}" }
  },
  // input: the host's name, [status]; a click on the toolbar widget runs the action; fails at load (the widget's string table is hidden)
  "host-label" to { input ->
    val clicked = mutableListOf<String>()
    val action = UnattendedHostMenuLabelAction { clicked += it.place }
    val presentation = action.templatePresentation.clone().apply { text = input.firstOrNull() ?: "host" }
    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(input.getOrNull(1), null))
    val widget = action.createCustomComponent(presentation, "MainToolbar")
    for (id in listOf(MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED)) {
      widget.dispatchEvent(MouseEvent(widget, id, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1))
    }
    "clicked: $clicked"
  },
  // input: the page id, then key=value settings stored on the backend, key:=value edits made on the backend, and child page ids
  "remote-settings" to { input ->
    val session = ClientAppSession()
    val settingsSession = RemoteSettingsSession()
    val backend = RemoteSettingsBackend(settingsSession, pairs(input.filter { ":=" !in it }).toMap(LinkedHashMap()))
    val children = keys(input).drop(1).map { ConfigurableChild(it, it) }
    val page = ThinClientRemoteConfigurable(settingsSession, session, ConfigurableInfo(input.firstOrNull() ?: "page", input.firstOrNull() ?: "page", children = children))
    page.createComponent()
    val content = runCatching { page.requestContent() }.exceptionOrNull()?.let { "failed: $it" } ?: "shown"
    input.filter { ":=" in it }.forEach { backend.edits[it.substringBefore(":=")] = it.substringAfter(":=") }
    val modified = page.isModified()
    page.apply()
    val afterApply = page.isModified()
    page.disposeUIResources()
    "content: $content\nmodified: $modified, after apply: $afterApply\nbackend: ${backend.events}, models left: ${settingsSession.configurablesModels.keys}"
  },
  // fails at load (the reporter's string table is hidden)
  "font-metrics" to { _ ->
    val session = RemoteControlSession()
    val lifetime = Lifetime.Eternal.createNested()
    ThinClientFontMetricsReporter().initialize(lifetime, session)
    lifetime.terminate()
    session.textRenderingProperties.value?.fontMetrics.orEmpty().joinToString("\n") { "${it.key}: ${it.advances}" }
  },
  // input: the requesting process's pid and command line on the backend; fails at load (the endpoint's string table is hidden)
  "ssh-agent-forwarding" to { input ->
    val frontend = Frontend003()
    val lifetime = Lifetime.Eternal.createNested()
    SshAgentProxyEndPoint(lifetime.coroutineScope).appSessionInitialized(lifetime, frontend.session)
    val requester = SshRequesterProcessInfo(input.firstOrNull()?.toIntOrNull() ?: 1, input.getOrNull(1) ?: "ssh", input.drop(1).joinToString(" "))
    val identities = runBlocking { frontend.session.protocol.sshAgentProxyModel.requestIdentities.startSuspending(lifetime, SshIdentitiesRequest(requester)) }
    lifetime.terminate()
    "identities: $identities"
  },
  // input: the backend project's files (paths under /project, a directory ends with /), then the file to select; fails at load (the pane's string table is hidden)
  "project-view" to { input ->
    val files = input.dropLast(1).mapIndexed { i, path -> ThinClientProjectViewNodeDescriptor(i + 1, path.trimEnd('/').substringAfterLast('/'), !path.endsWith('/'), "/project/$path") }
    val model = ThinClientProjectViewPaneModel("remote", 0, "Project", null, DefaultActionGroup(), true)
    model.children.set { _, parent ->
      val prefix = files.firstOrNull { it.id == parent }?.path?.trimEnd('/')?.plus("/") ?: "/project/"
      RdTask.fromResult(files.filter { it.path!!.startsWith(prefix) && '/' !in it.path!!.removePrefix(prefix).trimEnd('/') })
    }
    val lifetime = Lifetime.Eternal.createNested()
    val pane = ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(Project("project"), model, lifetime))
    pane.createComponent()
    val selected = pane.selectInTarget.selectIn(Project("project"), VirtualFile("/project/" + input.last()), false).future.get()
    lifetime.terminate()
    "selected: $selected"
  },
)
