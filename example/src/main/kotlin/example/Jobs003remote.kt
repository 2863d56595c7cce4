package example

import com.intellij.ide.dialogs.ApplicationConsumer
import com.intellij.ide.dialogs.PluginState
import com.intellij.ide.licensing.Callback
import com.intellij.ide.licensing.ClientSession
import com.intellij.ide.remote.FeatureFlags
import com.intellij.ide.remote.FloatingTicketClient
import com.intellij.ide.remote.PluginDescriptorService
import com.intellij.ide.remote.ProjectJoinSession
import com.intellij.ide.remote.SnapshotStore
import com.intellij.ide.session.ClientInfo
import com.intellij.ide.session.FileSession
import com.intellij.openapi.util.Ref
import java.io.File
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.function.BiConsumer

/**
 * 003_com, the obfuscated remote core: floating tickets from a licence server, the licence snapshot store, the plug-in
 * descriptor service, joining a project session (its application handler and session bridge) and the session proxy.
 * Every class here hides its strings and goes through ArgPacker, whose table is hidden: these jobs fail at load.
 * The host has no key of its own for their keyed calls: it hands them 0.
 */
val jobs003remote: Map<String, Job> = mapOf(
  // input: the licence server's URL (the setting license.server.url, this machine by default); fails at load
  "floating-ticket" to { input ->
    val url = input.getOrElse(0) { licenseServerUrl() }
    val client = FloatingTicketClient(licenceSource(), 0L, FeatureFlags())
    client.refreshTicket(0L)
    "server reached: ${client.pingServer(0L, url)}, licence: ${client.getLicenseId(0L)}"
  },
  // input: the licence server's URL; the login the host runs once the application is ready; fails at load
  "licence-server-login" to { input ->
    val url = input.getOrElse(0) { licenseServerUrl() }
    val error = Ref<Any>()
    val login = hostCreate("com.intellij.ide.remote.LicenseServerLogin",
      FloatingTicketClient(licenceSource(), 0L, FeatureFlags()), error, false, url, Ref<Any>()) as ApplicationConsumer
    PluginDescriptorService.runOnEdt(0.toChar(), 0, 0, CompletableFuture.completedFuture(null), login)
    "error: ${error.get()}"
  },
  // the licence snapshot of the session's file, refreshed; fails at load
  "licence-snapshot" to {
    val store = SnapshotStore(licenceSource(), FeatureFlags(), 0L)
    store.refresh(0L)
    "entry: ${store.currentEntry()}"
  },
  // the licence sources of a session (floating ticket, snapshot) and the one in use; fails at load
  "licence-sources" to {
    val sources = hostCreate("com.intellij.ide.remote.ReflectiveProxy2", FeatureFlags(), 0L, licenceSource())
    val items = sources.javaClass.getMethod("getItems", Long::class.java).invoke(sources, 0L) as Collection<*>
    "sources: ${items.size}, current: ${sources.javaClass.getMethod("getCurrent", Char::class.java, Short::class.java,
      Int::class.java).invoke(sources, 0.toChar(), 0.toShort(), 0)}"
  },
  // the plug-in descriptor service: its version and the plug-ins loaded; fails at load
  "plugin-descriptors" to {
    val service = PluginDescriptorService.getInstance(0L)
    "version: ${service.getVersionString(0L)}, plug-ins: ${service.loadAllDeferred(0L)}"
  },
  // input: the user's name, the project's path; joins the project session and starts its application handler; fails at load
  "project-join" to { input ->
    val session = ProjectJoinSession(object : ClientSession {}, Date(), 1, 0L, input.getOrElse(0) { "guest" },
      input.getOrElse(1) { "project" }, listOf(object : ClientInfo {}), "join", CompletableFuture.completedFuture(null),
      BiConsumer<Any?, Any?> { _, _ -> }, BiConsumer<Any?, Any?> { _, _ -> }, File(System.getProperty("java.io.tmpdir")))
    session.onReady(0.toChar(), 0, 0, object : Callback {})
    "result: ${session.getDeferredResult(0L)}"
  },
  // input: the session's name; the proxy for a session's licence state starts; fails at load
  "session-proxy" to { input ->
    val session = object : ClientSession {}
    val proxy = hostCreate("com.intellij.ide.remote.SessionProxy", FeatureFlags(), session, object : PluginState {},
      object : Callback {}, input.getOrElse(0) { "session" }, 0L)
    proxy.javaClass.getMethod("scheduleStartup", Boolean::class.java, Long::class.java).apply { isAccessible = true }.invoke(proxy, false, 0L)
    proxy.javaClass.getMethod("describe", com.intellij.ide.session.ClientSession::class.java).apply { isAccessible = true }.invoke(proxy, session).toString()
  },
)

/** The session's licence file in the temporary directory, as the host's file session reads it. */
private fun licenceSource() = FileSession(object : ClientInfo {}, null, 0L, File(System.getProperty("java.io.tmpdir")))
