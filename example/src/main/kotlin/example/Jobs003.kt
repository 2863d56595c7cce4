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
import kotlinx.coroutines.runBlocking
import stubs.backend.BackendPeer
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

private fun pairs(input: List<String>) = input.filter { '=' in it }.map { it.substringBefore('=') to it.substringAfter('=') }
private fun keys(input: List<String>) = input.filter { '=' !in it }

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
)
