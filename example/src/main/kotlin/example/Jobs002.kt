/*
 * Maps job names to scenarios that each take a list of string arguments, build the platform
 * objects they need (projects, sessions, editors, documents, windows), drive one backend feature
 * and return a text report. The helper types declared first feed those jobs.
 * ListHighlighterIterator and inlays turn compact strings into highlighter and inlay input,
 * NamedDocTarget supplies documentation symbols, and NoWire is the protocol for sessions that
 * should send nothing. Several jobs set system properties, add extensions or register sessions
 * with ClientSessionsManager, and nothing here undoes that, so that state outlives the job that
 * set it.
 */
package example

import com.intellij.openapi.wm.impl.welcomeScreen.WelcomeFrame
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBeControlBinder
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.intellij.codeInsight.hints.declarative.impl.InlayData
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree
import com.intellij.diagnostic.VMOptions
import com.intellij.lang.Language
import com.intellij.lang.LanguageUtil
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.intellij.platform.backend.split.lang.LanguageSubstitutionRemoteApiImpl
import com.intellij.platform.project.projectId
import com.jetbrains.rdserver.daemon.inlays.needsFrontendUpdate
import com.jetbrains.rdserver.daemon.syntax.THighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import com.jetbrains.rdserver.diagnostics.BackendEditMemorySettingsService
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortImpl
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortValidator
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rdserver.quickDoc.BackendEditorMouseHoverPopupHost
import com.jetbrains.rdserver.quickDoc.QuickDocSessionInfo
import com.jetbrains.rdserver.quickDoc.QuickDocSessionWithContext
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.jba.BackendJbaInfoModelHost
import stubs.client.AccountClient
import com.intellij.ide.IdeView
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.impl.CollectedData
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDataProvider
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.reconnect.TransportCreatorRegistry
import com.intellij.platform.split.connection.reconnect.TransportInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdserver.portForwarding.processes.ConnectionHandler
import com.jetbrains.rdserver.portForwarding.processes.TracedConnectionLambda
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rdserver.cef.BackendCefMessageRouter
import com.jetbrains.rdserver.cef.BackendDefaultCefResourceHandler
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import com.intellij.codeWithMe.ClientId
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rdserver.ui.intentions.RemoteModCommandExecutor
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.psi.PsiDocumentManager
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.quickDoc.BackendEditorMouseHoverPopupHostStart
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.document.BackendDocumentSynchronizers
import com.jetbrains.rdserver.editors.BackendEditorSynchronizer
import com.jetbrains.rdserver.editors.getEditorStates
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.portForwarding.processes.CommandLineLookup
import com.jetbrains.rdserver.portForwarding.processes.PidsUsingPortLookup
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rdserver.ui.popup.RdBalloon
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import com.jetbrains.rd.ui.bedsl.DOUBLE_CLICK
import com.jetbrains.rd.ui.bedsl.pressShortcut
import com.jetbrains.rdserver.ui.popup.BackendBePopupChooserBuilder
import com.jetbrains.rdserver.ui.popup.BackendPopupModelHost
import javax.swing.JList
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.jetbrains.rdserver.ui.intentions.AltEnterMenu
import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComboBox
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowTitle
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager
import javax.swing.JLabel
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.portForwarding.processes.ClientSessionStarter
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import com.jetbrains.rdserver.diagnostics.getLogsFromBackend
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.HyperlinkInfo
import com.jetbrains.rd.ide.model.FilterContext
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rdserver.filters.BackendConsoleFilterHost
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.jetbrains.rdserver.undo.BackendUndoManager
import com.jetbrains.rdserver.undo.BackendUndoSpy
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.impl.ActionUpdater
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.jetbrains.rdserver.actions.BackendActionConverter
import com.jetbrains.rdserver.actions.dumpUpdateSessionCaches
import java.nio.file.Files

/** A highlighter list as the host's markup model iterates it: "start-end:KEY" items in range order. */
class ListHighlighterIterator(private val items: List<String>) : THighlighterIterator<String> {
  /**
   * Index of the current item: advance moves it one step, and atEnd becomes true once it reaches
   * the list size.
   */
  private var i = 0
  /**
   * The current item is split again on every call, e.g. "3-8:STRING" gives ["3", "8", "STRING"],
   * so part 0 is the start, part 1 the end and part 2 the key name.
   */
  private fun part(n: Int) = items[i].split('-', ':')[n]
  override fun getStart() = part(0).toInt()
  override fun getEnd() = part(1).toInt()
  /**
   * Each call builds a new TextAttributesKey from the item's name and returns it as the only key.
   */
  override fun getTextAttributesKeys() = arrayOf(TextAttributesKey(part(2)))
  override fun getCurrent() = items[i]
  override fun advance() { i++ }
  /**
   * An empty list is at its end from the start, so the range getters must not be called on it,
   * because items[i] would throw.
   */
  override fun atEnd() = i >= items.size
  /**
   * The iterator holds no resources, so disposing it does nothing.
   */
  override fun dispose() {}
}

/** Inlays as the declarative pass builds them: inlays split by ';', the text parts of one inlay by ','. */
fun inlays(spec: String): List<InlayData> = spec.split(';').filter { it.isNotEmpty() }.map { inlay ->
  val tree = TinyTree<Any?>(0, null)
  // The inlay's comma parts are added in order, so "a,b;c;" gives two inlays, one with parts a and
  // b and one with c, because the empty segment after the last ';' is filtered out.
  inlay.split(',').forEach { tree.add(0, 1, it) }
  InlayData(tree)
}

/** A documented symbol of a language: its name, file and documentation, with links written `psi_element://name`. */
class NamedDocTarget(val name: String, private val doc: String) : DocumentationTarget {
  /**
   * A hard pointer keeps this very object, so dereferencing it returns the same target with its
   * name and doc.
   */
  override fun createPointer(): Pointer<out DocumentationTarget> = Pointer.hardPointer(this)
  /**
   * The location text is the symbol name plus ".txt", e.g. symbol foo shows "foo.txt".
   */
  override fun computePresentation() = TargetPresentation(name, "$name.txt")
  override fun computeDocumentation() = DocumentationResult.documentation("<p>$doc</p>")
}

/** The protocol of a client whose jobs send nothing to it. */
object NoWire : IProtocol {
  /**
   * The protocol name that every session built on NoWire reports.
   */
  override val name = "client"
  /**
   * Every call throws and names the method, so a job that reaches the client ends in an
   * IllegalStateException instead of getting an empty answer.
   */
  override fun call(method: String, vararg args: String): String = throw IllegalStateException("no client is connected to answer $method")
}

/** 002_com: the remote-development backend. */
val jobs002: Map<String, Job> = mapOf(
  "file-language-updates" to { input ->
    // input: ext=Language associations, then the changed files' paths; the project lives under /project
    val (langs, paths) = input.partition { '=' in it }
    // Arguments containing '=' are associations, e.g. "kt=Kotlin" ties extension kt to a language
    // named Kotlin; everything else is a changed path.
    langs.forEach { LanguageUtil.associate(it.substringBefore('='), Language(it.substringAfter('='))) }
    val project = Project("project", "/project")
    // The project is added to the open projects first, because the update flow below is asked for
    // by project id and not by the project object.
    ProjectManager.getInstance().openProjects.add(project)
    runBlocking {
      // The flow is obtained before the events fire, but it is collected only after fireEvents
      // returns.
      val flow = LanguageSubstitutionRemoteApiImpl().getFileLanguageUpdates(project.projectId())
      // Each path becomes one event on a VirtualFile at that path, and all of them are fired in a
      // single call.
      val events = paths.map { VFileEvent(VirtualFile(it)) }
      VirtualFileManager.getInstance().fireEvents(events)
      // the updates are sent as the change is applied: the host reads the ones that came
      val updates = mutableListOf<com.intellij.platform.split.lang.FileLanguageUpdate>()
      // toList does not end while the flow stays open, so collection is cut off after 200 ms;
      // withTimeoutOrNull then yields null, but updates keeps every item collected up to that
      // point.
      withTimeoutOrNull(200) { flow.toList(updates) }
      updates.joinToString("\n") { "${it.fileUrl} -> ${it.languageId}" }
    }
  },
  "inlay-update-check" to { input ->
    // input: old inlays, new inlays (e.g. "a,b;c" "a,b;d")
    "needs frontend update: ${needsFrontendUpdate(inlays(input.getOrElse(0) { "" }), inlays(input.getOrElse(1) { "" }))}"
  },
  "highlighter-diff" to { input ->
    // input: old highlighters, new highlighters, each "start-end:KEY ..." in range order
    val (dropped, added) = calculateDiff(
      ListHighlighterIterator(input.getOrElse(0) { "" }.split(' ').filter { it.isNotEmpty() }),
      ListHighlighterIterator(input.getOrElse(1) { "" }.split(' ').filter { it.isNotEmpty() }))
    "drop: ${dropped.joinToString(" ")}\nadd: ${added.joinToString(" ")}"
  },
  "memory-settings" to { input ->
    // input: heap size in MB, then "remote" when the host runs as a remote-development host
    System.setProperty("idea.remote.dev.host", (input.getOrNull(1) == "remote").toString())
    // A fresh temp directory on each run holds both options files, so a run never reads values
    // saved by an earlier one.
    val dir = Files.createTempDirectory("vmoptions")
    // Both option file locations are set as system properties before the service is created, and
    // both point into the temp directory.
    System.setProperty("vm.options.platform", dir.resolve("bundled.vmoptions").toString())
    System.setProperty("vm.options.user", dir.resolve("user.vmoptions").toString())
    // Only the bundled file is written, with a 750 MB maximum heap and a 2 MB thread stack, so the
    // user file is listed below only if save creates it.
    Files.write(dir.resolve("bundled.vmoptions"), listOf("-Xmx750m", "-Xss2m"))
    val service = BackendEditMemorySettingsService()
    // The heap size is taken in MB and defaults to 2048; an argument that is not an integer throws
    // NumberFormatException.
    service.save(VMOptions.MemoryKind.HEAP, input.getOrElse(0) { "2048" }.toInt())
    // Every file in the directory is listed in name order with its lines joined by spaces, e.g.
    // "bundled.vmoptions: -Xmx750m -Xss2m".
    dir.toFile().listFiles()!!.sortedBy { it.name }.joinToString("\n") { "${it.name}: ${it.readLines().joinToString(" ")}" }
  },
  "port-validate" to { input ->
    // input: the forwarded ports ("8080" global, "d8080:9090" per-client direct, "r9090:8080" per-client reverse); the last is checked
    val ports = input.map { spec ->
      val numbers = spec.trimStart('d', 'r').split(':').map { it.toInt() }
      // For "d8080:9090", trimStart removes the 'd' and leaves numbers [8080, 9090], and the first
      // char picks a per-client direct configuration with attribute 9090. A plain "8080" gives
      // [8080] and the global configuration, which never reads numbers[1]. The last port is then
      // validated against all the ports before it, and the report shows "valid" when the validator
      // returns null.
      val config = when (spec.first()) {
        'd' -> PerClientTcpForwardingConfigurationImpl(PerClientTcpForwardingConfigurationImpl.Attributes(numbers[1]))
        'r' -> PerClientTcpReversedForwardingConfigurationImpl(PerClientTcpReversedForwardingConfigurationImpl.Attributes(numbers[1]))
        else -> PortConfiguration.TcpForwarding()
      }
      // The first number is the forwarded port, the raw spec is the port's presentation, and an
      // empty set is passed as the last argument.
      ForwardedPortImpl.create(numbers[0], config, PortPresentation(spec), emptySet())
    }
    "${ports.last()}: ${ForwardedPortValidator.validatePort(ports.dropLast(1), ports.last()) ?: "valid"}"
  },
  "quick-doc" to { input ->
    // input: documented symbols "name=text" (the first is shown), then the links to follow from it ("psi_element://name")
    val (symbols, links) = input.partition { '=' in it && !it.startsWith("psi_element:") }
    // Symbols are "name=text" arguments that do not start with "psi_element:", so a link that
    // contains '=' still counts as a link; substringAfter keeps any later '=' inside the doc text.
    val targets = symbols.map { NamedDocTarget(it.substringBefore('='), it.substringAfter('=')) }
    DocumentationLinkHandler.EP_NAME.add(DocumentationLinkHandler { _, url -> targets.find { "psi_element://${it.name}" == url } })
    // The host's app session uses NoWire, so any call the host makes through the protocol throws.
    val host = BackendEditorMouseHoverPopupHost(ClientProjectSession(RemoteAppSessionImpl(NoWire), Project("project")))
    // The first symbol is the one shown, and first() throws NoSuchElementException when no
    // "name=text" argument was given.
    val first = targets.first()
    runBlocking {
      // The session runs in this coroutine's scope, and after that each link is resolved starting
      // from the first symbol, which gives one report line per link.
      val shown = QuickDocSessionInfo(host, first.createPointer(), first).run(this)
      (listOf("$shown") + links.map { "$it -> ${QuickDocSessionWithContext(first.createPointer(), it, host).run()}" }).joinToString("\n")
    }
  },
  "toolwindow-mode" to { input ->
    // input: a tool window id, then "controller" when the client controls the host
    val app = RemoteAppSessionImpl(NoWire, isController = input.getOrNull(1) == "controller")
    // The session controls the host only when the second argument is exactly "controller"; the
    // first argument is the tool window id, and first() throws on empty input.
    val session = ClientProjectSession(app, Project("project"))
    "${input.first()}: ${BackendToolWindowModeProvider.getBackendToolWindowMode(input.first(), session)}"
  },
  "account" to { input ->
    // input: the user who signs in on the client, then the product code asked licences for
    val session = RemoteAppSessionImpl(NoWire)
    // The account client serves NoWire's account model for the user given as the first argument (a
    // fixed default name when it is missing); the host below is taken from the same session's
    // services.
    AccountClient(input.getOrElse(0) { "alice" }).serve(NoWire.jbaInfoModel)
    // The host belongs to this session, so every query below goes through one model.
    val host = BackendJbaInfoModelHost.getInstance(session)
    runBlocking {
      // The user data is read before login so that the report shows the state before and after the
      // login.
      val before = "before login: ${host.userData.value}"
      // Web login mode with a null second argument; the value it returns is printed as is.
      val login = host.performLogin(JBAccountInfoService.LoginMode.WEB, null)
      // Both the licence query and the trial request use the second argument as the product code,
      // and "PRODUCT" when it is missing.
      listOf(before, "login: $login", "user: ${host.userData.value}", "token: ${host.idToken.value}",
             "configuration: ${host.getServiceConfiguration()}",
             "licences: ${host.getAvailableLicenses(input.getOrElse(1) { "PRODUCT" })}",
             "trial: ${host.issueTrialLicense(input.getOrElse(1) { "PRODUCT" }, emptyList())}").joinToString("\n")
    }
  },
  "project-view-data" to { input ->
    // input: the selected paths under /project (a directory ends with '/'), then "guest" when a guest selected them;
    // the project has module "app" with content root /project/app
    val project = Project("project", "/project")
    // Module app has its .iml file and content root under /project/app, so a selected path there
    // lies inside the module while other paths under /project do not.
    ModuleManager.getInstance(project).modules.add(Module("app", "/project/app/app.iml", "/project/app"))
    // "guest" switches on the guest mode only as the last argument, but the filter below drops it
    // wherever it appears.
    val guest = input.lastOrNull() == "guest"
    // The session controls the host unless the selection is a guest's.
    val session = ClientProjectSession(RemoteAppSessionImpl(NoWire, isController = !guest), project)
    // "/project/app/src/" becomes a directory at "/project/app/src", while "/project/app/a.txt"
    // becomes a file with empty text; each one is wrapped in a project view node of its own.
    val nodes = input.filter { it != "guest" }.map { path ->
      val item = if (path.endsWith("/")) PsiDirectory(project, VirtualFile(path.trimEnd('/'))) else PsiFile(project, VirtualFile(path), "")
      ProjectViewNode<Any>(project, item, item.virtualFile)
    }
    // The snapshot starts with exactly two entries, the session and the selection, which the
    // provider reads.
    val data = CollectedData(mapOf(BackendDataKeys.PROJECT_SESSION to session, BackendDataKeys.PROJECT_VIEW_SELECTION to BackendProjectViewSelection(nodes)))
    // The same snapshot is passed as both arguments, so the provider reads from and writes into
    // one object.
    BackendProjectViewDataProvider().dataSnapshot(data, data)
    // The first two keys are skipped; while keys keep their insertion order, the lines that remain
    // are the ones the provider added. Arrays and file system items are shown by their virtual
    // files, and an IdeView by its directories.
    data.keys.drop(2).joinToString("\n") { key ->
      when (val value = data.read(key)) {
        is Array<*> -> "$key: ${value.map { (it as? PsiFileSystemItem)?.virtualFile ?: it }}"
        is PsiFileSystemItem -> "$key: ${value.virtualFile}"
        is IdeView -> "$key: directories ${value.getDirectories().toList()}"
        else -> "$key: $value"
      }
    }
  },
  "client-connection" to { input ->
    // input: the transport type and the connection id; the registry of transport creators holds one of that type, over loopback
    val lifetime = LifetimeDefinition()
    // Records the string form of every connection the handler receives, in the order they arrive.
    val handled = mutableListOf<String>()
    // The handler ignores the lifetime, scheduler and secure flag and keeps only the connection.
    val handler = object : ConnectionHandler {
      override fun handleConnection(lifetime: Lifetime, connection: TransportInfo, scheduler: IScheduler, secure: Boolean) { handled.add("$connection") }
    }
    // valueOf throws IllegalArgumentException for a name that is not a TransportType; TCP is the
    // default.
    val type = TransportType.valueOf(input.getOrElse(0) { "TCP" })
    // Collects the socket channels handed to loopbackCreator so that every one can be closed after
    // the run.
    val opened = mutableListOf<java.nio.channels.SocketChannel>()
    // The connection id defaults to "c1", and the registry holds a single creator named after the
    // transport type.
    runBlocking {
      TracedConnectionLambda(lifetime, type, input.getOrElse(1) { "c1" }, handler, false,
                             TransportCreatorRegistry(lifetime).apply { add(loopbackCreator(type, type.name, opened)) }).run(this)
    }
    // The lifetime is ended first, and then every channel in opened is closed.
    lifetime.terminate(); opened.forEach { it.close() }
    "handled: $handled"
  },
  "backend-cef-fetch" to { input ->
    // input: the URL the client's browser asks for; the backend fetches it
    val handler = BackendDefaultCefResourceHandler()
    // The callback ignores both continue and cancel, so the job reads the response straight after
    // processRequest returns.
    val browserCallback = object : CefCallback { override fun Continue() {}; override fun cancel() {} }
    // When the request does not start, the body stays empty, but the headers below are still read.
    val started = handler.processRequest(CefRequest(input.first()), browserCallback)
    val response = CefResponse()
    val length = IntRef()
    // Fills in the status and MIME type and stores the reported body length in length; CEF uses -1
    // there for an unknown length.
    handler.getResponseHeaders(response, length, StringRef())
    // The buffer is sized to the reported length, clamped to 0..65536: -1 gives 0 bytes and 100000
    // gives 65536, so a longer body is cut at 64 KiB.
    val buffer = ByteArray(maxOf(length.get(), 0).coerceAtMost(1 shl 16))
    val read = IntRef()
    // A single read; the bytes are decoded with the platform default charset, and only the count
    // in read is used.
    val body = if (started && handler.readResponse(buffer, buffer.size, read, browserCallback)) String(buffer, 0, read.get()) else ""
    "status ${response.status}, ${response.mimeType}, ${length.get()} bytes\n$body"
  },
  "backend-cef-query" to { input ->
    // input: the query the client's browser sends; no handler is registered, so it fails
    val router = BackendCefMessageRouter(CefMessageRouter.CefMessageRouterConfig())
    // The browser only supplies identifier 1.
    val browser = object : CefBrowser { override val identifier = 1 }
    // All arguments joined by single spaces form the query text, and the returned value is
    // reported through its string form.
    runBlocking { "${router.handleQuery(browser, RdCefQuery(null, 1, input.joinToString(" "), false))}" }
  },
  "guest-mod-command" to { input ->
    // input: "guest" or "owner", then the command: "system-options" or "file-text"
    val session = RemoteAppSessionImpl(NoWire, isController = input.getOrNull(0) != "guest", clientId = "client-1")
    // The session is registered under "client-1", the same id the command runs under below.
    ClientSessionsManager.addAppSession(session)
    // Any second argument other than "system-options", or none at all, gives the file text update
    // of a.txt from "a" to "b".
    val command = if (input.getOrNull(1) == "system-options") ModUpdateSystemOptions(mapOf("option" to true)) else ModUpdateFileText("a.txt", "a", "b")
    // The current ClientId is set to client-1 only for this block, so the executor runs on behalf
    // of the registered session.
    val result = ClientId.withClientId(ClientId("client-1")) {
      // The command runs against file a.txt of a new project, with offset 0.
      RemoteModCommandExecutor().executeInBatch(ActionContext(Project("project"), "a.txt", 0), command)
    }
    "$command: $result"
  },
  "quick-doc-request" to { input ->
    // input: the file's text, then the offset a client asks quick documentation for in its editor "e1"
    val project = Project("project")
    // The project session wraps an app session on NoWire, so anything sent to the client throws.
    val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(NoWire), project)
    // The file text is the first argument, and empty when there is none.
    val file = PsiFile(project, VirtualFile("/project/a.txt"), input.getOrElse(0) { "" })
    // Editor "e1" is registered on the document of that file; the !! throws if the manager returns
    // no document.
    BackendEditorHost.getInstance(session.appSession).registerRemoteEditor("e1", EditorImpl(project, PsiDocumentManager.getInstance(project).getDocument(file)!!))
    // The popup host is started before the request below goes through the same session's protocol
    // model.
    BackendEditorMouseHoverPopupHostStart(BackendEditorMouseHoverPopupHost(session)).start()
    // The offset defaults to 0 and must be an integer, and result.get() blocks until the session
    // request completes.
    val task = session.protocolModel.quickDocHostModel.startQuickDocSession.start(LifetimeDefinition(), SessionRequest("e1", input.getOrElse(1) { "0" }.toInt()))
    "${task.result.get()}"
  },
  "editor-states" to { input ->
    // input: the text of the document a client opens in editor "e1", then the caret offset the client has
    val session = RemoteAppSessionImpl(NoWire)
    // The project is new and unconnected to the session apart from the editor registered below.
    val project = Project("project")
    // The document comes from a file /project/a.txt holding the first argument, and !! throws if
    // no document is returned.
    val document = PsiDocumentManager.getInstance(project).getDocument(PsiFile(project, VirtualFile("/project/a.txt"), input.getOrElse(0) { "" }))!!
    // One id, "a.txt", names the document both in the synchronizer map and in the text control id.
    val documentId = RdDocumentId("a.txt")
    // The document synchronizer is stored under that id in the session's own
    // BackendDocumentSynchronizers service.
    session.getService(BackendDocumentSynchronizers::class.java).synchronizers[documentId] = PatchEngineDocumentSynchronizer(documentId, document, getEngine(session))
    // The control id pairs the document with editor "e1", and the states below are asked for by
    // that id.
    val id = TextControlId(documentId, "e1")
    // The caret offset (second argument, default 0) is set on the editor synchronizer before it is
    // registered.
    BackendEditorHost.getInstance(session).registerSynchronizer(
      BackendEditorSynchronizer(id, EditorImpl(project, document), getEngine(session)).also { it.caretOffset = input.getOrElse(1) { "0" }.toInt() })
    // The states of the one registered control are printed through their string form.
    runBlocking { "${getEditorStates(session, listOf(id))}" }
  },
  "port-processes" to { input ->
    // input: a TCP port; prints the processes that hold it and their command lines
    runBlocking {
      // Both lookups are objects invoked as functions: the first gives the pids holding the port,
      // and the second gives one command line per pid. An empty report becomes the "no process"
      // message.
      PidsUsingPortLookup(input.first().toInt())().map { pid -> "$pid ${CommandLineLookup(pid)()}" }.joinToString("\n")
        .ifEmpty { "no process uses port ${input.first()}" }
    }
  },
  "action-update-dump" to { input ->
    // input: the group the client updates, "group:action,action" (an action named "-x" is disabled)
    val manager = ActionManager.getInstance()
    // The group is filled below and then registered under the name before ':'.
    val group = DefaultActionGroup()
    // "main:a,-b" gives group main with an enabled action a and a disabled action b; the '-' is
    // stripped from the id and text and only decides enablement. With no ':', both substringBefore
    // and substringAfter return the whole argument, so "x" makes an action x and a group, both
    // registered as x.
    input.first().substringAfter(':').split(',').filter { it.isNotEmpty() }.forEach { name ->
      val action = object : AnAction(name.trimStart('-')) {
        // Each update decides enablement again from the raw name.
        override fun update(e: AnActionEvent) { e.presentation.isEnabled = !name.startsWith("-") }
        override fun actionPerformed(e: AnActionEvent) {}
      }
      // Each action is registered under its stripped name and added to the group in input order.
      manager.registerAction(name.trimStart('-'), action)
      group.add(action)
    }
    manager.registerAction(input.first().substringBefore(':'), group)
    val session = RemoteAppSessionImpl(NoWire)
    // The update event has an empty data context and place "client".
    val updater = ActionUpdater(AnActionEvent.createEvent(group, SimpleDataContext.builder().build(), "client"))
    runBlocking {
      // Every child's presentation is computed before the caches are dumped.
      updater.children(group).forEach { updater.presentationEx(it) }
      // Only presentations and children are reported, and the third element is ignored.
      val (presentations, children, _) = dumpUpdateSessionCaches(updater, session, BackendActionConverter(session), BackendActionConverter.Options(), group)
      (presentations + children).joinToString("\n")
    }
  },
  "undo-mirror" to { input ->
    // input: the command's name, then the files its one undoable action changed; a connected client mirrors the command
    val project = Project("project", "/project")
    // BackendUndoManager is registered as the project's UndoManager service before the spy is
    // built.
    project.registerService(UndoManager::class.java, BackendUndoManager())
    val session = RemoteAppSessionImpl(NoWire, clientId = "client-1")
    // The client session is registered so the spy has a connected client, "client-1", to send to.
    ClientSessionsManager.addAppSession(session)
    val spy = BackendUndoSpy(project)
    val action = object : UndoableAction {
      override fun undo() {}
      override fun redo() {}
      // Each argument after the command name becomes a reference to that file with no document.
      override val affectedDocuments: Array<DocumentReference?> = input.drop(1).map { path ->
        object : DocumentReference { override val document: Document? = null; override val file = VirtualFile(path) }
      }.toTypedArray()
    }
    // The command name is the first argument, and a null second argument is passed.
    CommandProcessor.getInstance().executeCommand(input.first(), null) {
      // The spy is told about the start, one action and the finish in that order, all inside the
      // running command.
      spy.commandStarted(project, UndoConfirmationPolicy.DEFAULT)
      spy.undoableActionAdded(project, action, UndoableActionType.OTHER)
      // The command name is passed for both name arguments, followed by false.
      spy.commandFinished(project, input.first(), input.first(), false)
    }
    "sent to client-1:\n" + getEngine(session).sentPatches.flatMap { it.changes }.joinToString("\n")
  },
  "console-filters" to { input ->
    // input: the console text a client shows; the registered console filter links each word that starts with "http"
    ConsoleFilterProvider.FILTER_PROVIDERS.registerExtension(ConsoleFilterProvider {
      // The filter is applied to one line at a time; end is that line's end offset in the whole
      // text.
      arrayOf(Filter { line, end ->
        val start = end - line.length
        Filter.Result(Regex("http\\S+").findAll(line).map { Filter.ResultItem(start + it.range.first, start + it.range.last + 1, HyperlinkInfo { }) }.toList())
      })
    })
    val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(NoWire), Project("project"))
    // The host is created only for what its constructor sets up, and the object itself is not
    // kept.
    BackendConsoleFilterHost(session)
    Thread.sleep(200)
    // The arguments are joined by newlines into the console text, and all filter kinds are asked
    // for.
    val task = session.protocolModel.filterProviderModel.applyFilter.start(LifetimeDefinition(), FilterContext(input.joinToString("\n"), FilterKind.All))
    // Blocks until the request completes, and prints one line per returned item.
    task.result.get().joinToString("\n")
  },
  "collect-logs" to { input ->
    // input: the log files of the backend ("name=text"); the controlling client asks for them
    val logs = Files.createTempDirectory("idea-logs")
    // "app.log=started" writes a file app.log with the text "started"; the text is everything
    // after the first '='.
    input.forEach { Files.writeString(logs.resolve(it.substringBefore('=')), it.substringAfter('=')) }
    // The log path system property points at this temp directory.
    System.setProperty("idea.log.path", logs.toString())
    // Logs are asked for by the controlling client "client-1".
    val session = RemoteAppSessionImpl(NoWire, isController = true, clientId = "client-1")
    runBlocking {
      // The first argument is null; the returned value is printed as "sent".
      val sent = getLogsFromBackend(null, session)
      // The sent files are read after a 200 ms pause.
      Thread.sleep(200)
      // Only the first sent file is read, and it is null when nothing was sent.
      val archive = session.getService(FileTransmissionService::class.java).sentFiles.values.firstOrNull()
      // The entry names are read until nextEntry returns null; entries stays null when there is no
      // archive.
      val entries = archive?.let { java.util.zip.ZipInputStream(it.inputStream()).use { zip -> generateSequence { zip.nextEntry?.name }.toList() } }
      "sent: $sent\nentries: $entries"
    }
  },
  "client-session-start" to { input ->
    // input: the client's id and the project it opens; the wire records what is sent to the client
    val sent = mutableListOf<String>()
    // Records each call as its method followed by its arguments and answers "", unlike NoWire,
    // which throws.
    val wire = object : IProtocol {
      override val name = "client"
      override fun call(method: String, vararg args: String): String = "".also { sent.add("$method ${args.joinToString(" ")}") }
    }
    // The client id defaults to "client-1", and the session sends through the recording wire.
    val app = RemoteAppSessionImpl(wire, clientId = input.getOrElse(0) { "client-1" })
    // The project name defaults to "project".
    val session = RemoteProjectSessionImpl(app, Project(input.getOrElse(1) { "project" }))
    val listener = object : RemoteClientSessionListener {
      // The listener records the session's creation and the solution it is attached to, in the
      // same list as the wire calls.
      override fun sessionCreated(lifetime: Lifetime, session: RemoteProjectSessionImpl) { sent.add("created ${session.project.getName()}") }
      override fun clientAttached(lifetime: Lifetime, session: RemoteProjectSessionImpl, solution: Solution) { sent.add("attached ${solution.name}") }
    }
    // Every delivered message is recorded with its solution's name.
    val messages = PerClientProtocolExtListenerManager().apply { deliver { _, solution -> sent.add("message for ${solution.name}") } }
    // start runs inside runBlocking, with the starter as receiver, and returns only when start
    // does.
    runBlocking { with(ClientSessionStarter(app, messages, session, session.solution, listener, LifetimeDefinition())) { start() } }
    (sent + "sessions of ${app.clientId.value}: ${app.projectSessions.size}").joinToString("\n")
  },
  "client-toolwindow" to { input ->
    // input: steps "id:show", "id:activate", "id:hide", "id:remove" on a client's tool windows (each registered on first use, its factory adds one content)
    val project = Project("project")
    // The manager is registered as the project's ToolWindowManager service.
    val manager = BackendServerToolWindowManager()
    project.registerService(ToolWindowManager::class.java, manager)
    val session = ClientProjectSession(RemoteAppSessionImpl(NoWire, clientId = "client-1"), project)
    // The factory adds one content per window, a label of the window id titled "<id> tab".
    val factory = object : ToolWindowFactory {
      override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
        toolWindow.contentManager.addContent(object : Content {
          override fun getComponent() = JLabel(toolWindow.id)
          override fun getDisplayName() = "${toolWindow.id} tab"
        })
      }
    }
    // Keeps windows in first-use order, and after every step the report lists all of them in that
    // order.
    val windows = LinkedHashMap<String, com.jetbrains.rdserver.toolWindow.BackendToolWindow>()
    input.joinToString("\n") { step ->
      val (id, command) = step.split(':')
      // A window is registered the first time its id appears; a removed window stays in the map,
      // so later steps on that id reach the disposed window.
      val window = windows.getOrPut(id) {
        manager.registerToolWindow(id, session, BeToolWindow(BeToolWindowPosition.Bottom, BeToolWindowTitle(id)), factory, LifetimeDefinition())
      }
      // An unknown command does nothing, but the step is still reported. A step without ':' throws
      // in the destructuring above, and one with more parts uses only the first two.
      when (command) {
        "show" -> window.show(null)
        "activate" -> window.activate(null, true, true)
        "hide" -> window.hide(null)
        "remove" -> window.remove()
      }
      "$step -> " + windows.values.joinToString(", ") {
        "${it.id}: ${if (it.isActive) "active" else if (it.isVisible) "visible" else "hidden"}, title ${it.title}, ${it.anchor}" + if (it.isDisposed) " (removed)" else ""
      }
    }
  },
  "swing-convert" to { input ->
    // input: "combo" and its items (the client then picks the last), or "new-item" and its templates (the client presses Enter)
    val session = RemoteAppSessionImpl(NoWire)
    // One lifetime serves both branches.
    val lifetime = LifetimeDefinition()
    val items = input.drop(1)
    // Anything but "new-item" as the first argument, including "combo" or no arguments, takes the
    // combo branch.
    if (input.firstOrNull() == "new-item") {
      val panel = NewItemSimplePopupPanel(items)
      // The text field already holds a name, and the Enter key is pressed in that field.
      panel.textField.text = "Name"
      var applied = false
      // applied turns true only if the panel's apply action runs.
      panel.applyAction = com.intellij.util.Consumer { applied = true }
      // The Swing panel is converted to a model tracked for this session.
      val model = panel.toBeModel(TrackOptions(session), lifetime)
      // Enter is pressed on the first text box in the model, and the press is skipped when the
      // model has none.
      model.descendants().firstOrNull { it.kind == "textBox" }?.let { pressShortcut(it, CommonShortcuts.ENTER) }
      "${model.render()}applied: $applied"
    }
    else {
      // The combo box lists the arguments after the first, in order.
      val box = JComboBox(items.toTypedArray())
      val model = box.toBeModel(TrackOptions(session), lifetime)
      // first() throws when the model holds no combo box.
      val combo = model.descendants().filterIsInstance<BeComboBox>().first()
      // The last item is picked on the model side, and the report then shows whether the Swing box
      // followed.
      combo.selected.value = combo.items.last()
      "${model.render()}selected in Swing: ${box.selectedItem}"
    }
  },
  "alt-enter-menu" to { input ->
    // input: the file's text, then the intentions at the caret (the client runs the first; it appends its name to the text)
    val project = Project("project")
    // The document comes from a file /project/a.txt holding the first argument, and !! throws if
    // no document is returned.
    val document = PsiDocumentManager.getInstance(project).getDocument(PsiFile(project, VirtualFile("/project/a.txt"), input.getOrElse(0) { "" }))!!
    val editor = EditorImpl(project, document)
    val cached = CachedIntentions()
    // Every later argument becomes an intention that is always available and whose run appends "
    // name" to the text, e.g. text "x" with intentions A and B ends as "x A".
    input.drop(1).forEach { name ->
      cached.intentions.add(IntentionActionWithTextCaching(object : IntentionAction {
        override fun getText() = name
        override fun getFamilyName() = name
        override fun isAvailable(project: Project, editor: com.intellij.openapi.editor.Editor, file: PsiFile) = true
        override fun invoke(project: Project, editor: com.intellij.openapi.editor.Editor, file: PsiFile) { document.setText(document.text + " " + name) }
      }, emptyList(), 0))
    }
    // The session uses NoWire, so anything it sends to the client throws.
    val session = ClientProjectSession(RemoteAppSessionImpl(NoWire), project)
    // The menu model is built from the cached intentions, in the order they were added.
    val model = AltEnterMenu(session, editor).createModel(LifetimeDefinition(), cached)
    val items = model.items.value.items
    // The first item is run by its id, and first() throws when no intention was given.
    val ran = model.executeItem.start(LifetimeDefinition(), items.first().id).result.get()
    (items.map { "${it.id}: ${it.text.text} (${it.kind})" } + "ran: $ran, text: ${document.text}").joinToString("\n")
  },
  "popup-chooser" to { input ->
    // input: the items of a list popup a client is shown at a screen point; the client double-clicks the last
    System.setProperty("idea.remote.dev.host", "true")
    // The popup belongs to client "client-1".
    val session = RemoteAppSessionImpl(NoWire, clientId = "client-1")
    // Set by the chooser's callback when an item is chosen.
    var chosen: String? = null
    // The list holds the arguments in order, and the popup is titled "Choose".
    val popup = BackendBePopupChooserBuilder(session, JList(input.toTypedArray()))
      .setTitle("Choose").setItemChosenCallback(com.intellij.util.Consumer<String?> { chosen = it }).createPopup()
    // The popup is shown at (10, 20) relative to a new panel.
    popup.showInScreenCoordinates(javax.swing.JPanel(), java.awt.Point(10, 20))
    // The popups shown are read before the double click.
    val shown = BackendPopupModelHost.getInstance(session).uiModel.activePopups.values.joinToString()
    // The double click goes to the last descendant of the first popup's content, and nothing
    // happens when no popup is shown.
    BackendPopupModelHost.getInstance(session).uiModel.activePopups.values.firstOrNull()?.content?.descendants()?.lastOrNull()
      ?.let { pressShortcut(it, DOUBLE_CLICK) }
    "shown: $shown\nchosen: $chosen\nstill shown: ${BackendPopupModelHost.getInstance(session).uiModel.activePopups.size}"
  },
  "client-balloon" to { input ->
    // input: the balloon's text, its title and the point (x y) of a backend panel it is shown at; the client then closes it with OK
    val session = RemoteAppSessionImpl(NoWire, clientId = "client-1")
    // The label text is the first argument (empty when missing), and the title is the second (null
    // when missing).
    val settings = RdBalloonSettings(JLabel(input.getOrElse(0) { "" })).apply { setTitle(input.getOrNull(1)) }
    val balloon = RdBalloon(session, settings)
    // The point defaults to (0, 0), and the balloon is placed above it.
    balloon.show(RelativePoint(javax.swing.JPanel(), java.awt.Point(input.getOrElse(2) { "0" }.toInt(), input.getOrElse(3) { "0" }.toInt())), Balloon.Position.above)
    // The host's balloon map for this session, which is read both before and after closing.
    val balloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
    val shown = balloons.values.joinToString()
    // Fires the first balloon's hide with true, as the client's OK would.
    balloons.values.firstOrNull()?.hideWithResult?.fire(true)
    "shown: $shown\nafter the client closed it: ${balloons.size} shown, disposed ${balloon.isDisposed()}"
  },
  "lux-client-connect" to { input ->
    // input: `postpone` when the starter postponed the welcome frame, `guest` when the client is not the controlling one;
    // the client connects, then disconnects
    val service = LuxHostService.getInstance()
    // The welcome frame is postponed only when "postpone" is among the arguments.
    if ("postpone" in input) service.postponeWelcomeFrameShowing()
    // The count is read before connecting, so the report tells whether connecting showed the
    // frame.
    val shownBefore = WelcomeFrame.shownCount
    val lifetime = LifetimeDefinition()
    // The connection is built only for its effect, and it controls the host unless "guest" is
    // among the arguments.
    LuxHostConnection(RemoteAppSessionImpl(NoWire, isController = "guest" !in input, clientId = "client-1"), lifetime)
    // Prints the controlling connection, or "none" when there is no controlling connection.
    val connected = "windows bound to: ${LuxHostConnection.controllerInstance ?: "none"}\nwelcome frame shown: ${WelcomeFrame.shownCount > shownBefore}"
    // Ending the lifetime stands for the client leaving, after which the controlling connection is
    // read again.
    lifetime.terminate()
    "$connected\nafter the client left, windows bound to: ${LuxHostConnection.controllerInstance ?: "none"}"
  },
  "lux-window" to { input ->
    // input: the size of a backend panel streamed to the controlling client; the client clicks at its centre
    LuxBackendLocalBinder.EP_NAME.registerExtension(LuxBackendLocalBeControlBinder())
    // The first two arguments are the width and height; a missing one throws, and extra ones are
    // converted but ignored.
    val (width, height) = input.map { it.toInt() }
    // The controlling client's connection is kept, and its bound panels are read below.
    val connection = LuxHostConnection(RemoteAppSessionImpl(NoWire, isController = true, clientId = "client-1"), LifetimeDefinition())
    var clicks = 0
    // The panel gets the given preferred size and counts every mouse click it receives.
    val panel = javax.swing.JPanel().apply {
      preferredSize = java.awt.Dimension(width, height)
      addMouseListener(object : java.awt.event.MouseAdapter() { override fun mouseClicked(e: java.awt.event.MouseEvent) { clicks++ } })
    }
    // The panel is converted with its layout taken from the backend.
    val adapter = LuxHostService.getInstance().luxifyComponent(LifetimeDefinition(), panel, layoutSource = LuxLayoutSource.Backend)
    // The adapter is made visible before the bound panels are read.
    adapter.setVisible(true)
    // single() throws unless exactly one panel is bound.
    val model = connection.boundPanels.single()
    // The click lands at the centre with integer division, e.g. a 200 x 101 panel is clicked at
    // (100, 50).
    model.events.fire(LxMouseEvent(LxMouseEventType.Clicked, width / 2, height / 2, button = 1, clickCount = 1))
    "streamed: $model ${model.preferredSize.valueOrNull}, visible ${model.visible.valueOrNull}, frames sent ${connection.framesSent(model)}\nclicks: $clicks"
  },
)
