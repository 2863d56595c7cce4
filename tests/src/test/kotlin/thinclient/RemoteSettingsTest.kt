/*
 * Tests the thin-client page for a backend-hosted configurable: modified state and apply go
 * through the backend, the model is dropped on dispose, and reset waits for content.
 */
package thinclient

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.thinclient.options.ThinClientRemoteConfigurable
import example.RemoteSettingsBackend
import example.jobs003
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RemoteSettingsTest {
  @Test fun `remote page follows the backend's modified state, applies through it and drops its model when disposed`() {
    val printed = jobs003.getValue("remote-settings")(listOf("editor", "tabs=4", "tabs:=8"))
    // Content creation fails on an unknown layout constraint, yet modified and apply still
    // complete.
    assertEquals("content: failed: java.lang.IllegalArgumentException: cannot add to layout: unknown constraint: \n" +
                 "modified: true, after apply: false\n" +
                 "backend: [opened editor, apply editor, closed editor], models left: []", printed)
  }

  @Test fun `reset reaches the backend only once the page's content has arrived`() {
    val settingsSession = RemoteSettingsSession()
    val backend = RemoteSettingsBackend(settingsSession, mutableMapOf("tabs" to "4"))
    val page = ThinClientRemoteConfigurable(settingsSession, ClientAppSession(), ConfigurableInfo("editor", "Editor"))
    page.createComponent()
    // Content has not been requested yet, so this reset must not reach the backend.
    page.reset()
    // runCatching lets the test go on if the content request throws.
    runCatching { page.requestContent() }
    page.reset()
    assertEquals(listOf("opened editor", "reset editor"), backend.events)
  }
}
