/*
 * Tests the backend's tool window manager for client sessions. Each window is registered with an
 * id, a session, a position and title, a factory and a lifetime. The factory here adds one tab
 * named after the window id. The first test follows a window from registration through show,
 * activation, hide and removal. The second removes the selected tab of a two-tab window and checks
 * the new selection, the title and disposal.
 */
package rdserver

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowTitle
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class BackendToolWindowTest {
  /**
   * Protocol whose calls all return an empty string, so nothing sent to the client throws.
   */
  private object Wire : IProtocol {
    override val name = "test"
    override fun call(method: String, vararg args: String) = ""
  }

  /**
   * Adds one tab whose display name is "tab of" plus the window id, which the title checks rely
   * on.
   */
  private val factory = object : ToolWindowFactory {
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
      toolWindow.contentManager.addContent(object : Content {
        override fun getComponent() = JLabel()
        override fun getDisplayName() = "tab of ${toolWindow.id}"
      })
    }
  }

  @Test
  fun `a client's tool window is created on show, one is active at a time, hidden and removed through the manager`() {
    val project = Project("p")
    // Registered as the project's ToolWindowManager service so lookups through the project reach
    // it.
    val manager = BackendServerToolWindowManager().also { project.registerService(ToolWindowManager::class.java, it) }
    val session = ClientProjectSession(RemoteAppSessionImpl(Wire, clientId = "c"), project)
    val (a, b) = listOf("A", "B").map {
      manager.registerToolWindow(it, session, BeToolWindow(BeToolWindowPosition.Left, BeToolWindowTitle(it)), factory, LifetimeDefinition())
    }
    assertFalse(a.isVisible)
    // No content exists until the window is shown.
    assertNull(a.contentManagerIfCreated)
    a.show(null)
    // Showing ran the factory, and the window title is the tab's name.
    assertEquals("tab of A", a.title)
    a.activate(null, true, true)
    b.activate(null, true, true)
    // Activating B leaves A visible but no longer active, so only one window is active at a time.
    assertTrue(a.isVisible && !a.isActive && b.isActive)
    b.hide(null)
    assertFalse(b.isVisible)
    a.remove()
    // Removing disposes the window and leaves it hidden.
    assertTrue(a.isDisposed && !a.isVisible)
  }

  @Test
  fun `removing the selected tab selects the next, the title follows it, and the removed tab is disposed`() {
    val project = Project("p")
    val manager = BackendServerToolWindowManager().also { project.registerService(ToolWindowManager::class.java, it) }
    val session = ClientProjectSession(RemoteAppSessionImpl(Wire, clientId = "c"), project)
    val window = manager.registerToolWindow("A", session, BeToolWindow(BeToolWindowPosition.Left, BeToolWindowTitle("A")), factory, LifetimeDefinition())
    val second = object : Content {
      override fun getComponent() = JLabel()
      override fun getDisplayName() = "second"
    }
    window.contentManager.addContent(second)
    // The factory's tab stays selected after second is added, so removed is that tab.
    val removed = window.contentManager.selectedContent!!
    // A child disposable registered under the tab shows whether removing the tab disposed it,
    // since Disposer disposes children with their parent.
    val held = Disposer.newDisposable().also { Disposer.register(removed, it) }
    window.contentManager.removeContent(removed, true)
    assertEquals("second", window.title)
    assertTrue(Disposer.isDisposed(held))
    // Removing content that was never added returns false.
    assertFalse(window.contentManager.removeContent(object : Content {
      override fun getComponent() = JLabel()
      override fun getDisplayName() = "never added"
    }, true))
  }
}
