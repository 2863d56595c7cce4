/*
 * Tests frontend behaviour, each test on a fresh Frontend003: a cache shared through the backend,
 * the order of save and refresh requests, how a restart is requested, locale-driven restarts, and
 * project settings kept apart from application settings. FrontendProcessInfo.guest and the
 * restart-dialog flag are global, so the tests that depend on them set them first.
 */
package thinclient

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.l10n.LocalizationListener
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.io.EnumeratorStringDescriptor
import com.intellij.util.io.cache.MapManagedCache
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.listeners.FrontendSaveAndSyncHandlerBeforeRefresh
import com.jetbrains.thinclient.document.listeners.FrontendSaveAndSyncHandlerBeforeSave
import com.jetbrains.thinclient.settings.FrontendRestartDialog
import com.jetbrains.thinclient.settings.FrontendSettingsController
import com.jetbrains.thinclient.settings.RestartOnUiChangeManager
import com.jetbrains.thinclient.util.LocalRemoteCache
import com.jetbrains.thinclient.util.RemoteCache
import example.Frontend003
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class FrontendSyncTest {
  @Test fun `remote cache hands values to a frontend with an empty local cache`() {
    Frontend003()
    val strings = EnumeratorStringDescriptor.INSTANCE
    runBlocking {
      val project = Project("cache-test")
      // The writer and the reader each get their own empty MapManagedCache, so the value the
      // reader sees has to come through a RemoteCache with the same name and version.
      LocalRemoteCache(MapManagedCache(), RemoteCache("t", 1, this, project), strings, strings, this).put("k", "v")
      val other = LocalRemoteCache(MapManagedCache(), RemoteCache("t", 1, this, project), strings, strings, this)
      assertEquals("v", other.get("k"))
      // Removal through the second instance must also hide the value from that instance
      // afterwards.
      other.remove("k")
      assertNull(other.get("k"))
    }
  }

  @Test fun `an immediate save goes before the queued refresh`() {
    val frontend = Frontend003()
    runBlocking {
      // The refresh is queued first; the save, passed true, is issued second yet must be sent
      // ahead of it.
      FrontendSaveAndSyncHandlerBeforeRefresh().invokeSuspend()
      FrontendSaveAndSyncHandlerBeforeSave(SaveAndSyncHandler.SaveTask(true), true).invokeSuspend()
    }
    // Flushing delivers the queued requests to the peer, whose received log is then checked in
    // order.
    FrontendAsyncRequestExecutor.getInstance(frontend.session).flush()
    assertEquals(listOf("request.saveSettings(true)", "request.refresh()"), frontend.peer.received.toList())
  }

  @Test fun `restart asks the backend, a guest gets the local dialog`() {
    val frontend = Frontend003()
    // As a guest, the local dialog is shown, so the counter rises by one, and no restart is
    // requested from the backend.
    FrontendProcessInfo.guest = true
    val shown = RestartDialogImpl.shownCount
    FrontendRestartDialog().showRestartRequired()
    assertEquals(shown + 1, RestartDialogImpl.shownCount)
    assertEquals(false, frontend.services.restartRequested)
    FrontendProcessInfo.guest = false
    // As a non-guest, the same call asks the backend for the restart instead.
    FrontendRestartDialog().showRestartRequired()
    assertEquals(true, frontend.services.restartRequested)
  }

  @Test fun `a locale change restarts only when the user allows it`() {
    val frontend = Frontend003()
    FrontendProcessInfo.guest = false
    // With the restart dialog switched off, a locale change must not request a restart.
    RestartOnUiChangeManager.getInstance().setShowRestartDialog(false)
    LocalizationListener.fireLocaleChanged("de")
    assertEquals(false, frontend.services.restartRequested)
    RestartOnUiChangeManager.getInstance().setShowRestartDialog(true)
    LocalizationListener.fireLocaleChanged("de")
    assertEquals(true, frontend.services.restartRequested)
  }

  @Test fun `project settings are kept apart from application settings`() {
    Frontend003()
    val app = FrontendSettingsController()
    val project = app.createChild(Project("p"))!!
    project.setItem("theme", "light")
    assertEquals("light", project.getItem("theme"))
    assertNull(app.getItem("theme"))
    // An empty string is stored and read back as a value.
    app.setItem("theme", "")
    assertEquals("", app.getItem("theme"))
  }
}
